/*
 * Cancel button handler that closes the panel's current dialog.
 */
package app.editor;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	final EditorSettingsView panel;
	DismissClickListener(EditorSettingsView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		panel.dialog.dismiss();
	}
}
