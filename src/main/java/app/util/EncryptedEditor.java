/*
 * Editor returned by EncryptedPreferences.edit; it writes through an editor of the wrapped
 * preferences. Only putString passes its value through the shared cipher, and keys and every other
 * type are stored as given. Each put returns this wrapper rather than the wrapped editor, so
 * chained calls keep encrypting strings. Nothing is saved until commit or apply.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.Set;

final class EncryptedEditor implements SharedPreferences.Editor {
    private SharedPreferences.Editor delegate;
    final EncryptedPreferences prefs;

    public EncryptedEditor(EncryptedPreferences encryptedPreferences) {
        this.prefs = encryptedPreferences;
        // Each wrapper takes its own underlying editor once, here, and all pending changes collect
        // in it.
        this.delegate = encryptedPreferences.delegate.edit();
    }

    @Override
    @SuppressLint("NewApi")
    public final void apply() {
        this.delegate.apply();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        this.delegate.clear();
        return this;
    }

    @Override
    public final boolean commit() {
        return this.delegate.commit();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String str, boolean z) {
        this.delegate.putBoolean(str, z);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String str, float f) {
        this.delegate.putFloat(str, f);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String str, int i) {
        this.delegate.putInt(str, i);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String str, long j) {
        this.delegate.putLong(str, j);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String str, String str2) {
        // Only the value is encrypted; the key stays plain, so contains and remove still find it.
        this.delegate.putString(str, this.prefs.cipher.encrypt(str2));
        return this;
    }

    @Override
    @SuppressLint("NewApi")
    public final SharedPreferences.Editor putStringSet(String str, Set set) {
        this.delegate.putStringSet(str, set);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String str) {
        this.delegate.remove(str);
        return this;
    }
}
