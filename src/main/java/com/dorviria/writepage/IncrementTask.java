/*
 * Timer callback that steps CountPicker up by one, falling back to the hint when the field is
 * empty. With range 0..59, 59 wraps to 0.
 */
package com.dorviria.writepage;

import android.text.TextUtils;

import com.telnorix.apputils.OnTimeoutListener;

final class IncrementTask implements OnTimeoutListener {

	final CountPicker owner;

	IncrementTask(CountPicker mCountPicker) {
		this.owner = mCountPicker;
	}

	@Override
	public final void onTimeout() {
		String value = owner.input.getText().toString();
		if (TextUtils.isEmpty(value)) {
			value = owner.input.getHint().toString();
		}
		if (!TextUtils.isEmpty(value)) {
			int intValue = owner.clamp(Integer.valueOf(value) + 1, true);
			owner.input.setText(owner.formatValue(intValue));
			owner.input.setSelection(owner.input.getText().length());
		}
		owner.notifyChanged();
	}

}
