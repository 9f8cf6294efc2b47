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
		PrefStore store = page.prefStore;
		// The field changes first, then it is written synchronously under its own key.
		store.enterKeySendEnabled = on;
		SharedPreferences.Editor editor = store.preferences.edit();
		editor.putBoolean("pref_key_entry_key_send_enabled", store.enterKeySendEnabled);
		editor.commit();
	}
}
