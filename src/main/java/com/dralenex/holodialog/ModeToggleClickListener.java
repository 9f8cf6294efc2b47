/*
 * Switches the color picker between the palette grid and the ColorPickerView, hiding one while
 * showing the other and setting the toggle text to the mode the next tap switches to. The current
 * mode is taken from paletteGrid.isShown(), which is also false while any ancestor is hidden.
 */
package com.dralenex.holodialog;

import android.view.View;

import com.dralenex.dralenex.R;

final class ModeToggleClickListener implements View.OnClickListener {
	final ColorPickerDialogBuilder picker;

	ModeToggleClickListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(View paramView) {
		if (this.picker.paletteGrid.isShown()) {
			this.picker.paletteGrid.setVisibility(View.GONE);
			this.picker.colorPickerView.setVisibility(View.VISIBLE);
			this.picker.modeToggle.setText(R.string.changed_to_simple_mode);
		} else {
			this.picker.paletteGrid.setVisibility(View.VISIBLE);
			this.picker.colorPickerView.setVisibility(View.GONE);
			this.picker.modeToggle.setText(R.string.changed_to_custom_mode);
		}
	}
}
