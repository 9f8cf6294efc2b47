/*
 * Callback that buildDialog registers on colorPickerView. For each int it receives, it passes the
 * value to newColorPanel.a, refreshes the hex text when hexUpdateEnabled, and forwards the value
 * to colorListener if one is set.
 */
package com.dralenex.holodialog;

final class ColorPickerChangeListener implements net.margaritov.preference.colorpicker.f_2
 {
	final ColorPickerDialogBuilder picker;

	ColorPickerChangeListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	@Override
	public final void a(int paramInt) {
		this.picker.newColorPanel.a(paramInt);
		if (this.picker.hexUpdateEnabled)
			this.picker.updateHexText(paramInt);
		if(picker.colorListener!=null ){ picker.colorListener.onColorChanged(paramInt);
		}
	}
}
