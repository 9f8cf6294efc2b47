/*
 * Parcelable creator that rebuilds a WorkMsg by filling a fresh instance from the parcel and
 * allocates WorkMsg arrays.
 */
package com.dorviria.evrodor;

import android.os.Parcel;

final class WorkMsgCreator implements android.os.Parcelable.Creator{ 
	@Override
	public final Object createFromParcel(final Parcel worktop){
		final WorkMsg workman_msg=new WorkMsg();
		WorkMsg.readFromParcel(workman_msg,worktop);
		return workman_msg;
	};
	
	@Override
	public final Object[] newArray(final int size){
		return new WorkMsg[size];
	};
}
