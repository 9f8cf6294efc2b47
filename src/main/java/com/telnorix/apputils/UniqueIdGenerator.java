/*
 * Builds int ids from the current minutes, seconds and milliseconds, followed by a two-digit
 * counter that wraps from 99 back to 0.
 */
package com.telnorix.apputils;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class UniqueIdGenerator {
	private static final Format timeFormat;
	private static final NumberFormat sequenceFormat;
	private static final FieldPosition fieldPosition;

	static {
		fieldPosition = new FieldPosition(0);
		sequenceFormat = new DecimalFormat("00");
		// "S" prints milliseconds without padding, so the id's length varies.
		timeFormat = new SimpleDateFormat("mmssS");
	}

	private static int sequence = 0;

	/**
	 * Synchronized so that the shared formatters and the counter are used by one thread at a time.
	 */
	public static synchronized int nextId() {
		Calendar cal = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		timeFormat.format(cal.getTime(), sb, fieldPosition);
		// At 12 min 34.567 s with counter 5 this appends "05" to "1234567", giving 123456705. The
		// largest possible value, 595999999, still fits in an int.
		sequenceFormat.format(sequence, sb, fieldPosition);
		if (sequence == 99) {
			sequence = 0;
		} else {
			sequence = sequence + 1;
		}
		return Integer.valueOf(sb.toString()).intValue();
	}
}
