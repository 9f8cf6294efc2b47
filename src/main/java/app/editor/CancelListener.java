/*
 * Cancel callback for the custom-width dialog that holds the panel; its body is empty, so
 * cancelling changes nothing.
 */
package app.editor;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener
{
	final EditorSettingsView panel;
	CancelListener(EditorSettingsView panel){
		this.panel = panel;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		
	}

}
