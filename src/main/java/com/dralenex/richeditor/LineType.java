/*
 * Enumerates ruling styles with fixed integer codes used in preferences and parcels; fromValue
 * maps a code back to its style.
 */
package com.dralenex.richeditor;

public enum LineType {
	dashed(0), dotted(1), none(2);

	private int value;

	private LineType(int value) {
		this.value = value;
	}

	public static LineType fromValue(int value) {
		LineType[] arrayOfLineType = values();
		int arrayLen = arrayOfLineType.length;
		for (int i = 0; i < arrayLen; ++i) {
			LineType localLineType = arrayOfLineType[i];
			if (localLineType.value == value) {
				return localLineType;
			}
		}
		// An unknown code such as 7 falls back to none instead of failing.
		return none;
	}

	public final int getValue() {
		return this.value;
	}
}
