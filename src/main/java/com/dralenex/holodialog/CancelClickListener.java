/*
 * Negative-button handler for the color picker: passes the value of picker.oldColorPanel.a() to
 * colorListener when one is set, then dismisses the dialog either way; buildDialog gave
 * oldColorPanel the selectedColor.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialogBuilder picker;

	CancelClickListener(ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (picker.colorListener != null)
			picker.colorListener.onColorChanged(this.picker.oldColorPanel.a());
		paramDialogInterface.dismiss();
	}
}
