/*
 * Lists width modes with integer codes for storage; fromValue maps a code back and falls back to
 * weibo440 for an unknown code.
 */
package com.dralenex.richeditor;

public enum WidthType {
	screenW(0), weibo440(1), custom(2);

	private int value;

	private WidthType(int value) {
		this.value = value;
	}

	public static WidthType fromValue(int value) {
		WidthType[] arrayOfLineType = values();
		
		for (WidthType type : arrayOfLineType) {
			if (type.value == value) {
				return type;
			}
		}
		return weibo440;
	}

	public final int getValue() {
		return this.value;
	}
}
