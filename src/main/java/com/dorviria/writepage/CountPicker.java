/*
 * A vertical number picker: a plus button, a numeric EditText and a minus button, whose listeners
 * all rewrite the same text and keep it within minValue..maxValue. A tap steps by one and wraps at
 * either end. A long press starts repeater, which keeps stepping through IncrementTask or
 * DecrementTask until CountPickerTouchListener sees the finger lift. Typed text is clamped by
 * CountPickerTextWatcher without wrapping. While the field is empty, its hint stands in as the
 * value, and every path ends in notifyChanged.
 */
package com.dorviria.writepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnorix.apputils.PeriodicTaskTimer;
import com.dralenex.widget.TabButton;
import app.util.DigitUtils;

import java.text.DecimalFormat;

@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public final class CountPicker extends LinearLayout {

	// Replaced by CountPickerLongClickListener on each long press and cancelled by
	// CountPickerTouchListener; null until the first long press.
	PeriodicTaskTimer repeater;

	EditText input;

	private TabButton plusButton, minusButton;

	// Digit width used for zero padding in formatValue and for the input's length filter; 0 until
	// setMaxLength runs.
	private int maxLength;

	// Inclusive bounds read by clamp and by the text watcher; both stay 0 until setRange is
	// called.
	int minValue, maxValue;

	final DateTimePicker owner;

	public CountPicker(DateTimePicker owner, Context context) {
		super(context);
		this.owner = owner;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 0.0f;

		plusButton = new TabButton(getContext());
		// The click and long-click listeners tell the two buttons apart by these ids: 0x000000e4
		// for plus, 0x000000e3 for minus.
		plusButton.setId(0x000000e4);
		plusButton.setIconResource(com.dorviria.evrodor.R.drawable.panel_add);
		plusButton.setOnClickListener(clickListener);
		this.addView(plusButton, params);

		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only the text field has weight, so it takes any spare height left between the two
		// buttons.
		params.weight = 1.0f;

		LayoutInflater flater = LayoutInflater.from(getContext());
		// Inflated without a parent, so the layout params come from the addView call below rather
		// than from the XML root.
		input = (EditText) flater.inflate(com.dorviria.evrodor.R.layout.edit_text,
				null);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		input.addTextChangedListener(textWatcher);
		this.addView(input, params);

		params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 0.0f;

		minusButton = new TabButton(getContext());
		minusButton.setIconResource(com.dorviria.evrodor.R.drawable.panel_remove);
		minusButton.setId(0x000000e3);
		minusButton.setOnClickListener(clickListener);
		this.addView(minusButton, params);

		plusButton.setOnTouchListener(touchListener);
		minusButton.setOnTouchListener(touchListener);

		minusButton.setOnLongClickListener(longClickListener);
		plusButton.setOnLongClickListener(longClickListener);
	}

	// Field initializers run before the constructor body even though they appear below it, so all
	// four listeners exist when the constructor attaches them.
	private OnTouchListener touchListener = new CountPickerTouchListener(this);

	private OnLongClickListener longClickListener = new CountPickerLongClickListener(
			this);

	private TextWatcher textWatcher = new CountPickerTextWatcher(this);

	private OnClickListener clickListener = new CountPickerClickListener(this);

	public OnValueChangedListener changeListener = null;

	// Pads with DecimalFormat only when DigitUtils.isDigitsOfLength reports false; with the
	// pattern "00", 7 formats as "07".
	final String formatValue(final int value) {
		String valueStr = String.valueOf(value);
		int valueInt = Integer.valueOf(valueStr);
		boolean isLengthMatch = DigitUtils.isDigitsOfLength(valueStr, maxLength);
		if (!isLengthMatch && !isLengthMatch) {
			String format = DigitUtils.zeros(maxLength);
			DecimalFormat decimalFormat = new DecimalFormat(format);
			valueStr = decimalFormat.format(valueInt);
		}
		return valueStr;
	}

	// The argument is always 0, so listeners get no value from it and must read the picker
	// themselves.
	final void notifyChanged() {
		if (this.changeListener != null) {
			this.changeListener.onValueChanged(0);
		}
	}

	// Uses the typed text, or the hint when the field is empty; Integer.valueOf throws
	// NumberFormatException if that text is not a number.
	final int getValue() {
		String value = input.getText().toString();
		return Integer.valueOf(TextUtils.isEmpty(value) ? input.getHint()
				.toString() : value);
	}

	// Out-of-range values are clamped, or wrapped to the other end when autoPastMax is set
	public final int clamp(int value, boolean autoPastMax) {
		// With range 0..59: 60 gives 59, or 0 when wrapping; -1 gives 0, or 59 when wrapping.
		if (value > this.maxValue) {
			value = this.maxValue;
			if (autoPastMax) {
				value = this.minValue;
			}
		} else if (value < this.minValue) {
			value = this.minValue;
			if (autoPastMax) {
				value = this.maxValue;
			}
		}
		return value;
	}

	public final void showError() {
		input.setTextColor(Color.RED);
	}

	// Typed input is cut at max characters, the same width that formatValue pads to.
	public final void setMaxLength(int max) {
		this.maxLength = max;
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	public final void setRange(int min, int max) {
		this.minValue = min;
		this.maxValue = max;
	}

	public final void setChangeListener(OnValueChangedListener listener) {
		this.changeListener = listener;
	}

	public final void resetHintColor() {
		input.setHintTextColor(Color.BLACK);
	}

	public final void setHintValue(int value) {
		input.setHint(String.valueOf(formatValue(value)));
	}

	// Rewrites the field as a clamped, padded value, never wrapping. If both the text and the hint
	// are empty, it only notifies.
	public final void commitInput() {
		String value = input.getText().toString();
		if (TextUtils.isEmpty(value)) {
			value = input.getHint().toString();
		}
		if (!TextUtils.isEmpty(value)) {
			int intValue = clamp(Integer.valueOf(value), false);
			// setText also runs CountPickerTextWatcher, which calls notifyChanged itself, so one
			// commit can notify listeners twice.
			input.setText(formatValue(intValue));
			// Puts the cursor after the last digit so typing continues at the end.
			input.setSelection(input.getText().length());
		}
		this.notifyChanged();
	}

	// Only the text field changes; the plus and minus buttons keep their own enabled state.
	@Override
	public final void setEnabled(boolean enabled) {
		input.setEnabled(enabled);
	}

}
