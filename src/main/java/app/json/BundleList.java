/*
 * A string map that keeps insertion order: a key list gives the order and index access, and a
 * Bundle holds the values.
 */
package app.json;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BundleList {

	public Bundle bundle = null;

	public BundleList() {
		keys = new ArrayList<String>();
		bundle = new Bundle();
	}

	private List keys = null;

	public int size() {
		return keys.size();
	}

	public Boolean contains(String key) {
		if (keys.contains(key))
			return true;
		else
			return false;
	}

	public String keyAt(int idx) {
		if ((idx >= 0) && (idx < keys.size())) {
			return (String) keys.get(idx);
		} else {
			// Out-of-range indexes give an empty string here, while valueAt throws for them.
			return "";
		}
	}

	public void put(String key, String value) {
		// Overwriting an existing key keeps its original position in the list.
		if (keys.contains(key)) {
			bundle.putString(key, value);
		} else {
			keys.add(key);
			bundle.putString(key, value);
		}
	}

	public String valueAt(int idx) {
		String key = (String) keys.get(idx);
		return bundle.getString(key);
	}

	public void remove(String key) {
		keys.remove(key);
		bundle.remove(key);
	}

	public String get(String key) {
		return bundle.getString(key);
	}

	public String toString() {
		if (this.bundle != null)
			return bundle.toString();
		else
			return null;
	}
}
