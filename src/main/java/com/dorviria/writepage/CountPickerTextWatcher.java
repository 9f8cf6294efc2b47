/*
 * Clamps typed values into CountPicker's range, without wrapping, and notifies after every edit.
 */
package com.dorviria.writepage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CountPickerTextWatcher implements TextWatcher {

	final CountPicker owner;

	CountPickerTextWatcher(CountPicker owner) {
		this.owner = owner;

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String text = s.toString();
		if (!TextUtils.isEmpty(text)) {
			int value = Integer.valueOf(s.toString());
			if (value > owner.maxValue) {
				// Typing 75 with max 59 rewrites the text to "59". That setText re-enters this
				// method, which finds 59 in range and only notifies, so the listener runs twice.
				// The rewritten text is not zero-padded.
				String maxText = String.valueOf(owner.clamp(value, false));
				owner.input.setText(maxText);
				owner.input.setSelection(owner.input.getText().length());
			} else if (value < owner.minValue) {
				String minText = String.valueOf(owner.clamp(value, false));
				owner.input.setText(minText);
				owner.input.setSelection(owner.input.getText().length());
			}
		}
		owner.notifyChanged();
	}
}
