/*
 * Handles taps on oldColorPanel. It passes the builder's selectedColor to newColorPanel.a,
 * refreshes the hex text when hexUpdateEnabled, and reports the value to colorListener if one is
 * set. colorPickerView is not touched.
 */
package com.dralenex.holodialog;

import android.view.View;

final class OldColorRestoreListener implements View.OnClickListener {
	final ColorPickerDialogBuilder picker;

	OldColorRestoreListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(View paramView) {
		this.picker.newColorPanel.a(picker.selectedColor);
		if (this.picker.hexUpdateEnabled)
			this.picker.updateHexText(picker.selectedColor);
		if(picker.colorListener!=null ){
			picker.colorListener.onColorChanged(picker.selectedColor);
		}
	}
}
