/*
 * Click handler that buildDialog installs on newColorPanel; its onClick does nothing, so taps on
 * that panel have no effect.
 */
package com.dralenex.holodialog;

import android.view.View;

final class NewColorPanelListener implements View.OnClickListener {
	final ColorPickerDialogBuilder picker;

	NewColorPanelListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(View paramView) {
	}
}
