/*
 * Holds a post's visibility type and list id. It is filled from a JSON string or JSONObject,
 * written back out as JSON, and sent through a Parcel that VisibleCreator reads back.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.JsonChecker;
import app.json.JsonType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博的可见性信息
 */
public class Visible implements Parcelable {
	public int type;
	public Long listId;
	public String label;

	public Visible() {

	}

	public Visible(String data) {
		// Only text detected as a JSON object is parsed; anything else, or a parse failure, leaves
		// type at 0 and listId null.
		if (JsonChecker.detectJsonTypeFast(data) == JsonType.JSON_TYPE_OBJECT) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				readJson(jsonObject);
			} catch (JSONException e) {
				// 错误日志
				e.printStackTrace();
			}
		}
	}

	public Visible(JSONObject jsonObject) {
		readJson(jsonObject);
	}

	private void readJson(JSONObject jsonObject) {
		// optInt and optLong give 0 for a missing key, so after parsing listId is 0 rather than
		// null.
		type = jsonObject.optInt("type");
		listId = jsonObject.optLong("list_id");

	}

	/**
	 * Returns null if building the JSON fails.
	 */
	public final String toJson() {

		JSONObject obj;
		try {
			obj = new JSONObject();
			obj.put("type", type);
			obj.put("list_id", listId);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		// A null listId is written as 0, so it comes back from the parcel as 0 rather than null.
		dest.writeLong(listId == null ? 0L : listId);
	}

	@Override
	public String toString() {
		return "Visible [m_type=" + type + ", m_list_id=" + listId + "]";
	}

	public static final Parcelable.Creator<Visible> CREATOR = new VisibleCreator();

}
