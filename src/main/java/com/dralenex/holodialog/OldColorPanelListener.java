/*
 * Click handler with an empty onClick; buildDialog installs it on oldColorPanel and then replaces
 * it with OldColorRestoreListener.
 */
package com.dralenex.holodialog;

import android.view.View;

final class OldColorPanelListener implements View.OnClickListener {
	final ColorPickerDialogBuilder picker;

	OldColorPanelListener(
			ColorPickerDialogBuilder paramColorPickerDialogBuilder) {
		this.picker = paramColorPickerDialogBuilder;
	}

	public final void onClick(View paramView) {
	}
}
