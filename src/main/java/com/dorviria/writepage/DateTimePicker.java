/*
 * Lets the user choose a date and time with five numeric pickers under a summary line. The
 * constructor seeds each picker's hint from the current time and wires the listeners. Month
 * changes go to MonthChangeListener, which narrows the day range. The other pickers go to
 * SummaryRefreshListener, which posts a call to updateSummary. updateSummary rebuilds a Calendar
 * from the pickers, redraws the summary and passes the chosen instant in milliseconds to the
 * listener set through setChangeListener.
 */
package com.dorviria.writepage;
import com.dorviria.evrodor.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtils;
import com.telnorix.apputils.ScreenUtils;

import java.util.Calendar;

public final class DateTimePicker extends RelativeLayout {

	/**
	 * Package-private so MonthChangeListener can read year and month and reset the day range.
	 */
	CountPicker yearPicker, monthPicker, dayPicker;
	private CountPicker hourPicker, minutePicker;
	private TextView summaryText;

	private OnValueChangedListener changeListener;

	/**
	 * Loaded in the constructor; updateSummary fills it with the formatted time and then the
	 * minutesUntil result.
	 */
	private String dateFormat = null;
	/**
	 * Field initializers run after super(context) and before the constructor body, so this is
	 * already set when the pickers receive it.
	 */
	private OnValueChangedListener innerListener = new SummaryRefreshListener(this);

	public DateTimePicker(Context context) {
		super(context);

		dateFormat = this.getResources().getString(R.string.wdate_summary_format);

		Calendar time = Calendar.getInstance();
		// Calendar months are zero-based, so one is added for the 1..12 month picker; March reads
		// 2 and shows 3.
		int month = time.get(Calendar.MONTH) + 1;
		int day = time.get(Calendar.DAY_OF_MONTH);
		int hour = time.get(Calendar.HOUR_OF_DAY);
		int minute = time.get(Calendar.MINUTE);
		int year = time.get(Calendar.YEAR);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = ScreenUtils.scaleByDensity(10);
		params.leftMargin = ScreenUtils.scaleByDensity(18);
		summaryText = new TextView(context);
		// The id 17 is what the picker row's BELOW rule refers to.
		summaryText.setId(17);
		summaryText.setSingleLine();
		summaryText.setEllipsize(TextUtils.TruncateAt.END);
		summaryText.setTextColor(0xff000000);
		// The first summary is the bare formatted time; the dateFormat wording appears only after
		// updateSummary runs.
		summaryText.setText(formatDate(time));
		this.addView(summaryText, params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(MATCH_PARENT,
				WRAP_CONTENT);
		params2.weight = 0;

		params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 17);
		params.setMargins(ScreenUtils.scaleByDensity(8), ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(8), ScreenUtils.scaleByDensity(18));

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LinearLayout container = new LinearLayout(context);
		this.addView(container, params);

		yearPicker = new CountPicker(this, context);
		yearPicker.setMaxLength(4);
		yearPicker.setRange(year, year + 1);
		yearPicker.setHintValue(year);
		container.addView(yearPicker, params2);

		monthPicker = new CountPicker(this, context);
		monthPicker.setMaxLength(2);
		monthPicker.setRange(1, 12);
		monthPicker.setHintValue(month);
		container.addView(monthPicker, params2);

		dayPicker = new CountPicker(this, context);
		dayPicker.setMaxLength(2);
		// Starts at 1..31; MonthChangeListener narrows it to the real length of the chosen month.
		dayPicker.setRange(1, 31);
		dayPicker.setHintValue(day);
		container.addView(dayPicker, params2);

		params2.weight = 1;
		hourPicker = new CountPicker(this, context);
		hourPicker.setMaxLength(2);
		hourPicker.setRange(0, 23);
		hourPicker.setHintValue(hour);
		container.addView(hourPicker, params2);

		minutePicker = new CountPicker(this, context);
		minutePicker.setMaxLength(2);
		minutePicker.setRange(0, 59);
		minutePicker.setHintValue(minute);
		container.addView(minutePicker, params2);

		// Month gets its own listener so the day range follows it; the rest share innerListener.
		yearPicker.setChangeListener(innerListener);
		monthPicker.setChangeListener(new MonthChangeListener(this));
		dayPicker.setChangeListener(innerListener);
		hourPicker.setChangeListener(innerListener);
		minutePicker.setChangeListener(innerListener);

		minutePicker.showError();
		hourPicker.showError();

		hourPicker.resetHintColor();
		minutePicker.resetHintColor();

		yearPicker.setEnabled(false);
		monthPicker.setEnabled(false);
		dayPicker.setEnabled(false);
	}

	private static String formatDate(Calendar time) {
		return DateUtils.formatDateTimeCalendar(time.getTimeInMillis());
	}

	/**
	 * Starting from now, overwrites year, month, day, hour and minute with the picker values and
	 * zeroes the seconds, so the result is a whole minute; a picker month of 3 becomes
	 * Calendar.MONTH 2.
	 */
	public void updateSummary() {
		Calendar time = Calendar.getInstance();
		int year = yearPicker.getValue();
		int month = monthPicker.getValue() - 1;
		int day = dayPicker.getValue();
		int hour = hourPicker.getValue();
		int minute = minutePicker.getValue();
		time.set(Calendar.YEAR, year);
		time.set(Calendar.MONTH, month);
		time.set(Calendar.DAY_OF_MONTH, day);
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		summaryText.setText(String.format(dateFormat,
				formatDate(time),
				DateUtils.minutesUntil(time.getTimeInMillis())
		));
		// The outside listener gets the same instant in milliseconds that the summary describes.
		if (changeListener != null) {
			changeListener.onValueChanged(time.getTimeInMillis());
		}
	}

	public void setChangeListener(OnValueChangedListener listener) {
		this.changeListener = listener;
	}
}
