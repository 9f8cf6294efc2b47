/*
 * Acts on the picker's hex field when the keyboard's done action fires. It hides the soft
 * keyboard, passes the text to ColorPickerPreference.a and hands the returned int to
 * colorPickerView.a. If that succeeds, the saved default text colors are restored. If
 * ColorPickerPreference.a throws IllegalArgumentException, the picker is left as it was and the
 * field gets the fixed text color -65536 instead.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

final class HexEditorActionListener implements TextView.OnEditorActionListener {
	final ColorPickerDialogBuilder picker;

	HexEditorActionListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		boolean isModifyHex = false;
		// Only the done action is consumed; all others return false.
		if (paramInt == EditorInfo.IME_ACTION_DONE) {
			((InputMethodManager) paramTextView.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					paramTextView.getWindowToken(), 0);
			// Read from picker.hexText, which is the field this listener is registered on in
			// buildDialog.
			String hex = this.picker.hexText.getText().toString();
			if (hex.length() > 5 || hex.length() < 10) {
				try {
					int color = ColorPickerPreference.a(hex.toString());
					this.picker.colorPickerView.a(color);
					this.picker.hexText
							.setTextColor(this.picker.defaultHexColors);
				} catch (IllegalArgumentException localIllegalArgumentException) {
					this.picker.hexText
							.setTextColor(-65536);
				}
			} else {
				this.picker.hexText
						.setTextColor(-65536);
			}
			// Returning true consumes the done action so the editor does not handle it further.
			isModifyHex = true;
		}
		return isModifyHex;
	}
}
