/*
 * Handles single taps on CountPicker's plus and minus buttons, told apart by view id. Each reads
 * the field, or its hint when empty, steps it by one with wraparound through clamp, writes it back
 * padded and notifies.
 */
package com.dorviria.writepage;

import android.text.TextUtils;
import android.view.View;

final class CountPickerClickListener implements View.OnClickListener {

	final CountPicker owner;

	CountPickerClickListener(CountPicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case 0x000000e4:
			String value = owner.input.getText().toString();
			if (TextUtils.isEmpty(value)) {
				value = owner.input.getHint().toString();
			}
			// When both the text and the hint are empty, nothing is written, but listeners are
			// still notified.
			if (!TextUtils.isEmpty(value)) {
				int intValue = owner.clamp(Integer.valueOf(value) + 1, true);
				owner.input.setText(owner.formatValue(intValue));
				owner.input.setSelection(owner.input.getText().length());
			}
			owner.notifyChanged();
			break;

		case 0x000000e3:
			String value2 = owner.input.getText().toString();
			if (TextUtils.isEmpty(value2)) {
				value2 = owner.input.getHint().toString();
			}
			if (!TextUtils.isEmpty(value2)) {
				int intValue = owner.clamp(Integer.valueOf(value2) - 1, true);
				owner.input.setText(owner.formatValue(intValue));
				owner.input.setSelection(owner.input.getText().length());
			}
			owner.notifyChanged();
			break;
		}
	}

}
