/*
 * Holds the editor's display settings: colors, text size, line spacing, four paddings, the ruling
 * style and a typeface name. The same fields move three ways. load and save use SharedPreferences
 * under fixed keys, writeToParcel and LinedEditeParamsCreator use a Parcel in a fixed order, and
 * equals and hashCode compare all eleven fields.
 */
package com.dralenex.richeditor;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class LinedEditeParams implements Parcelable {

	/**
	 * The Creator is raw-typed, so createFromParcel returns Object and callers must cast.
	 */
	public static final Parcelable.Creator CREATOR = new LinedEditeParamsCreator();
	public int textColor;
	public int backgroundColor;
	public int lineColor;
	public float textSize;
	public float lineSpacing;
	public float leftPadding;
	public float rightPadding;
	public float topPadding;
	public float bottomPadding;
	/**
	 * Starts as dashed so a fresh instance has a ruling style; the numeric fields start at 0.
	 */
	public LineType lineType = LineType.dashed;
	public String typeface;

	/**
	 * Builds a new instance instead of updating one. Each missing key falls back to the matching
	 * field of defaultParams, which must not be null. lineType is read through its integer code,
	 * so an unrecognised stored code becomes none.
	 */
	public static LinedEditeParams load(SharedPreferences preferences,
			LinedEditeParams defaultParams) {
		LinedEditeParams params = new LinedEditeParams();
		params.textColor = preferences.getInt("m_textColor",
				defaultParams.textColor);
		params.backgroundColor = preferences.getInt("m_backgroundColor",
				defaultParams.backgroundColor);
		params.lineColor = preferences.getInt("m_lineColor",
				defaultParams.lineColor);
		params.textSize = preferences
				.getFloat("m_textSize", defaultParams.textSize);
		params.lineSpacing = preferences.getFloat("m_lineSpacing",
				defaultParams.lineSpacing);

		params.leftPadding = preferences.getFloat("m_leftPadding",
				defaultParams.leftPadding);
		params.rightPadding = preferences.getFloat("m_rightPadding",
				defaultParams.rightPadding);
		params.topPadding = preferences.getFloat("m_topPadding",
				defaultParams.topPadding);
		params.bottomPadding = preferences.getFloat("m_bottomPadding",
				defaultParams.bottomPadding);
		params.lineType = LineType.fromValue(preferences.getInt("m_lineType",
				defaultParams.lineType.getValue()));
		params.typeface = preferences.getString("m_typeface",
				defaultParams.typeface);
		return params;
	}

	/**
	 * Writes every field under the keys load reads. commit writes synchronously and its result is
	 * ignored, and lineType must not be null. A null typeface removes its key, so a later load
	 * returns the default's typeface.
	 */
	public final void save(SharedPreferences preferences) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("m_textColor", textColor);
		editor.putInt("m_backgroundColor", backgroundColor);
		editor.putInt("m_lineColor", lineColor);
		editor.putFloat("m_textSize", textSize);
		editor.putFloat("m_lineSpacing", lineSpacing);
		editor.putFloat("m_leftPadding", leftPadding);
		editor.putFloat("m_rightPadding", rightPadding);
		editor.putFloat("m_topPadding", topPadding);
		editor.putFloat("m_bottomPadding", bottomPadding);
		editor.putInt("m_lineType", lineType.getValue());
		editor.putString("m_typeface", typeface);
		editor.commit();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;

		LinedEditeParams other = (LinedEditeParams) object;
		if (this.backgroundColor != other.backgroundColor) {
			return false;
		}
		if (Float.floatToIntBits(this.bottomPadding) != Float
				.floatToIntBits(other.bottomPadding)) {
			return false;
		}
		if (Float.floatToIntBits(this.leftPadding) != Float
				.floatToIntBits(other.leftPadding)) {
			return false;
		}
		if (this.lineColor != other.lineColor) {
			return false;
		}
		if (Float.floatToIntBits(this.lineSpacing) != Float
				.floatToIntBits(other.lineSpacing)) {
			return false;
		}
		if (this.lineType != other.lineType) {
			return false;
		}
		if (Float.floatToIntBits(this.rightPadding) != Float
				.floatToIntBits(other.rightPadding)) {
			return false;
		}
		if (this.textColor != other.textColor) {
			return false;
		}
		if (Float.floatToIntBits(this.textSize) != Float
				.floatToIntBits(other.textSize)) {
			return false;
		}
		if (Float.floatToIntBits(this.topPadding) != Float
				.floatToIntBits(other.topPadding)) {
			return false;
		}

		if (this.typeface == null) {
			if (other.typeface != null) {
				return false;
			}
		} else if (!this.typeface.equals(other.typeface)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + this.backgroundColor;
		result = 31 * result + Float.floatToIntBits(this.bottomPadding);
		result = 31 * result + Float.floatToIntBits(this.leftPadding);
		result = 31 * result + this.lineColor;
		result = 31 * result + Float.floatToIntBits(this.lineSpacing);
		result = 31 * result + (this.lineType == null ? 0 : this.lineType.hashCode());
		result = 31 * result + Float.floatToIntBits(this.rightPadding);
		result = 31 * result + this.textColor;
		result = 31 * result + Float.floatToIntBits(this.textSize);
		result = 31 * result + Float.floatToIntBits(this.topPadding);
		result = 31 * result + (this.typeface == null ? 0 : this.typeface.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "LinedEditeParams [m_textColor=" + textColor
				+ ", m_backgroundColor=" + backgroundColor + ", m_lineColor="
				+ lineColor + ", m_textSize=" + textSize + ", m_lineSpacing="
				+ lineSpacing + ", m_leftPadding=" + leftPadding
				+ ", m_rightPadding=" + rightPadding + ", m_topPadding="
				+ topPadding + ", m_bottomPadding=" + bottomPadding
				+ ", m_lineType=" + lineType + ", m_typeface=" + typeface + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(textColor);
		dest.writeInt(backgroundColor);
		dest.writeInt(lineColor);
		dest.writeFloat(textSize);
		dest.writeFloat(lineSpacing);
		dest.writeFloat(leftPadding);
		dest.writeFloat(rightPadding);
		dest.writeFloat(topPadding);
		dest.writeFloat(bottomPadding);
		dest.writeInt(lineType.getValue());
		dest.writeString(typeface);
	}

}
