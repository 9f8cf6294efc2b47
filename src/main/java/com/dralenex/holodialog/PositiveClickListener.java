/*
 * OK-button handler for the color picker: passes the value of newColorPanel.a() to colorListener
 * when one is set, then dismisses the dialog in either case.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialogBuilder picker;

	PositiveClickListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (picker.colorListener != null)
			picker.colorListener.onColorChanged(this.picker.newColorPanel.a());
		paramDialogInterface.dismiss();
	}
}
