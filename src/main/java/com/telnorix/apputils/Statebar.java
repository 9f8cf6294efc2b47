package com.telnorix.apputils;

import android.content.Context;

public final class Statebar {
	/**
	 * The system status bar height in pixels, or 0 when the system does not name one.
	 */
	public static int getStatusBarHeigth(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
