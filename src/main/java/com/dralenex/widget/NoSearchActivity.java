/*
 * Activity that declines search requests by returning false from onSearchRequested.
 */
package com.dralenex.widget;

import android.app.Activity;

public class NoSearchActivity extends Activity {
	
	@Override
	public boolean onSearchRequested() {
		return false;
	}
}
