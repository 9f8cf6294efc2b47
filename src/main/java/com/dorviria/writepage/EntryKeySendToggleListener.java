/*
 * Saves the enter-key-send switch: the flag on the page's preference store is updated, then
 * persisted under its preference key with a synchronous commit.
 */
package com.dorviria.writepage;

import android.content.SharedPreferences;

import app.editor.BoolValueListener;

final class EntryKeySendToggleListener implements BoolValueListener {

	final EditPage page;

	EntryKeySendToggleListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onToggled(boolean on) {
		PublishPrefs store = page.prefStore;
		store.enterKeySend = on;
		SharedPreferences.Editor editor = store.prefs.edit();
		editor.putBoolean("pref_key_entry_key_send_enabled", store.enterKeySend);
		editor.commit();
	}
}
