/*
 * Applies a width choice to the panel's WidthSettings. The picked index is mapped to a WidthType
 * and passed to setWidth with the current width. Picking the custom type then opens the dialog for
 * typing a width.
 */
package app.editor;

import com.dralenex.richeditor.WidthSettings;
import com.dralenex.richeditor.WidthType;

final class SizeSelectListener implements IndexSelectListener
{
	final EditorSettingsView panel;
	SizeSelectListener(EditorSettingsView panel){
		this.panel = panel;
	}

	@Override
	public final void onIndexSelected(int index) {
		WidthType ev = WidthType.fromValue(index);
		
		// Update editor
		WidthSettings wsb = panel.editor;
		wsb.widthType = ev;
		// Reads the width from the editor before setWidth is called with the new type.
		wsb.width = panel.editor.getWidth();
		wsb.setWidth(ev, wsb.width);
		
		// Check selection
		if (WidthType.custom == ev) {
			// Ask for custom width
			panel.showCustomSizeDialog();
		}
	}
}
