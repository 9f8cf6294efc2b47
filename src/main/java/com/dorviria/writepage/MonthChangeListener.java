/*
 * Keeps the day picker's range in step with the chosen year and month.
 */
package com.dorviria.writepage;

import java.util.Calendar;
import java.util.Locale;

final class MonthChangeListener implements OnValueChangedListener {
	final DateTimePicker owner;

	MonthChangeListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(long newValue) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// Day is set to 1 first so a current day such as 31 cannot roll February into March before
		// the maximum is read.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, owner.yearPicker.getValue());
		calendar.set(Calendar.MONTH, owner.monthPicker.getValue() - 1);
		int date = calendar.getActualMaximum(Calendar.DATE);
		owner.dayPicker.setRange(1, date);
		owner.dayPicker.commitInput();
	}
}
