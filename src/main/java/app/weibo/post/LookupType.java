package app.weibo.post;

public enum LookupType {
	/**
	 * Constant names match the query keys UserShowRequest sends for each lookup.
	 */
	uid, screen_name, domain;
}
