/*
 * Palette tap handler. The tapped cell's tag holds the Integer color that ColorGridAdapter stored,
 * and that value goes to newColorPanel.a, to the hex text when hexUpdateEnabled, and to
 * colorListener if one is set. A tag of any other type fails the cast.
 */
package com.dralenex.holodialog;

import android.view.View;
import android.widget.AdapterView;

final class PaletteItemClickListener implements AdapterView.OnItemClickListener {
	final ColorPickerDialogBuilder picker;

	PaletteItemClickListener(ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		int i = ((Integer) paramView.getTag()).intValue();
		this.picker.newColorPanel.a(i);
		if (this.picker.hexUpdateEnabled)
			this.picker.updateHexText(i);
		if (picker.colorListener != null) {
			picker.colorListener.onColorChanged(i);
		}
	
	}
}
