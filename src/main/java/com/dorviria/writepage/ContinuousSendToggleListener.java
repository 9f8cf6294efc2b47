/*
 * Keeps the continuous-send setting in sync: the in-memory flag on the page's preference store is
 * set first, then written to shared preferences synchronously with commit.
 */
package com.dorviria.writepage;

import android.content.SharedPreferences;

import app.editor.BoolValueListener;

final class ContinuousSendToggleListener implements BoolValueListener {

	/**
	 * external class
	 */
	final EditPage page;

	ContinuousSendToggleListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onToggled(boolean on) {
		PublishPrefs store = page.prefStore;
		store.continuousSend = on;
		SharedPreferences.Editor editor = store.prefs.edit();
		// The saved value is read back from the store field, so memory and disk hold the same
		// flag.
		editor.putBoolean("pref_key_continuous_send_mode_enabled", store.continuousSend);
		editor.commit();
	}

}
