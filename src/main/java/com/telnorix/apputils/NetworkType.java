/*
 * Network kinds, each with the display name used in device reports. A display string need not
 * match its constant's name.
 */
package com.telnorix.apputils;

public enum NetworkType {
	wifi("wifi"),
	mobile2G_cnwap("moblie2G_cnwap"),
	mobile2G_cnnet("mobile2G_cnnet"),
	mobile3G("mobile3G"),
	disconnected("disconnected");

	private String displayName;

	NetworkType(String name) {
		this.displayName = name;
	}

	public final String getDisplayName() {
		return displayName;
	}
}
