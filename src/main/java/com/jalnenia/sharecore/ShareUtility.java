package com.jalnenia.sharecore;

import java.util.HashMap;

/**
 * Small holders shared by the share core.
 */
public final class ShareUtility {

	private ShareUtility() {
	}

	/**
	 * Text values by key. Adding a key again replaces its value.
	 */
	public static final class KeyValueList {
		private final HashMap<String, String> values = new HashMap<String, String>();

		public void add(String key, String value) {
			values.put(key, value);
		}

		/** The value for the key, or null. */
		public String get(String key) {
			return values.get(key);
		}
	}
}
