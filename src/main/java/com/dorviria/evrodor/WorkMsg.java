package com.dorviria.evrodor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A unit of work for TaskScheduler: a code, two int arguments and one payload object. Only
 * what, arg1 and arg2 go into a Parcel; obj stays in this process.
 */
public final class WorkMsg implements Parcelable {
	public static final Parcelable.Creator CREATOR = new WorkMsgCreator();
	public int what;
	public int arg1;
	public int arg2;
	public Object obj;

	static void readFromParcel(WorkMsg msg, Parcel in) {
		msg.what = in.readInt();
		msg.arg1 = in.readInt();
		msg.arg2 = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(what);
		out.writeInt(arg1);
		out.writeInt(arg2);
	}
}
