/*
 * Rebuilds a Privacy from a Parcel as seven ints read in a fixed order, comment through webim. The
 * writer must emit them in exactly this order, or values land in the wrong fields.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

final class PrivacyCreator implements Parcelable.Creator<Privacy> {

	@Override
	public Privacy createFromParcel(Parcel source) {
		Privacy privacy = new Privacy((byte) 0);
		privacy.comment = source.readInt();
		privacy.geo = source.readInt();
		privacy.message = source.readInt();
		privacy.realname = source.readInt();
		privacy.badge = source.readInt();
		privacy.mobile = source.readInt();
		privacy.webim = source.readInt();
		return privacy;
	}

	@Override
	public Privacy[] newArray(int size) {

		return new Privacy[size];
	}

}
