/*
 * Reads the first-entry flag from shared preferences in loadFirstEntry, treating a missing key as
 * true.
 */
package com.dorviria.evrodor;

import android.content.SharedPreferences;

public final class FirstEntryPrefs {
    private boolean firstEntry;
    private SharedPreferences prefs;

    public FirstEntryPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final void loadFirstEntry() {
        this.firstEntry = this.prefs.getBoolean("pref_key_is_firist_entry", true);
    }
}
