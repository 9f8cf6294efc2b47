/*
 * Dismiss callback for the custom-width dialog that holds the panel; its body is empty.
 */
package app.editor;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener
{
	final EditorSettingsView panel;
	DismissListener(EditorSettingsView panel){
		this.panel = panel;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		
	}
}
