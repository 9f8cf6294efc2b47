/*
 * Pairs a set of editor display settings with a timestamp and a name, so it can be listed by name
 * and sent through a Parcel. The one-argument constructor stamps the current time and uses it as
 * the default name, replacing a null params with fresh defaults.
 */
package com.dralenex.richeditor;

import android.os.Parcel;
import android.os.Parcelable;

import app.listdialog.NamedItem;

public class FavoriteEditeParams implements Parcelable, NamedItem{
	
	public static final Parcelable.Creator CREATOR = new FavoriteEditeParamsCreator();

	public LinedEditeParams params;
	public long time;
	public String name;
	@Override
	public final String getName() {
		
		return name;
	}
	public FavoriteEditeParams() {
		params = new LinedEditeParams();
	}
	public FavoriteEditeParams(LinedEditeParams params) {
		super();
		this.params = params;
		time = System.currentTimeMillis();
		name = String.valueOf(time);
		if (null == params) {
			this.params = new LinedEditeParams();
		}
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public String toString() {
		return "FavoriteEditeParams [m_params=" + params + ", m_time=" + time
				+ ", m_name=" + name + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here must match FavoriteEditeParamsCreator's reads: params, then time, then name.
		dest.writeParcelable(params, flags);
		dest.writeLong(time);
		dest.writeString(name);
	}

	
}
