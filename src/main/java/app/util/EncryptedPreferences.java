/*
 * A SharedPreferences wrapper that stores string values in cipher form. edit hands out an
 * EncryptedEditor that encrypts on putString, and getString decrypts on the way out. Every other
 * getter, contains and getAll read the wrapped preferences directly, so getAll returns string
 * values still in cipher form. The cipher is built once from the constructor's string and reaches
 * every editor through the cipher field.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class EncryptedPreferences implements SharedPreferences {
    final ValueCipher cipher;
    SharedPreferences delegate;

    public EncryptedPreferences(SharedPreferences delegate, String str) {
        // The second argument is passed only to the ValueCipher constructor.
        this.cipher = new ValueCipher(str);
        this.delegate = delegate;
    }

    @Override
    public final boolean contains(String str) {
        return this.delegate.contains(str);
    }

    @Override
    public final Editor edit() {
        return new EncryptedEditor(this);
    }

    @Override
    public final Map getAll() {
        return this.delegate.getAll();
    }

    @Override
    public final boolean getBoolean(String str, boolean z) {
        return this.delegate.getBoolean(str, z);
    }

    @Override
    public final float getFloat(String str, float f) {
        return this.delegate.getFloat(str, f);
    }

    @Override
    public final int getInt(String str, int i) {
        return this.delegate.getInt(str, i);
    }

    @Override
    public final long getLong(String str, long j) {
        return this.delegate.getLong(str, j);
    }

    @Override
    public final String getString(String str, String str2) {
        // The fallback is encrypted before the lookup, so decrypting the result gives it back
        // unchanged when the key is absent.
        return cipher.decrypt(delegate.getString(str, cipher.encrypt(str2)));
    }

    @Override
    @SuppressLint("NewApi")
    public final Set getStringSet(String str, Set set) {
        return this.delegate.getStringSet(str, set);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
    }
}
