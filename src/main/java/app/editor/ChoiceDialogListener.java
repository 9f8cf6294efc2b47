/*
 * Applies a pick from the choice dialog to its row: it stores the index, updates the shown text,
 * notifies the item's listener and closes the dialog.
 */
package app.editor;

import android.content.DialogInterface;

final class ChoiceDialogListener implements DialogInterface.OnClickListener
{
	final ChoiceItemView view;
	ChoiceDialogListener(ChoiceItemView view){
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Get new index
		this.view.item.selected = which;
		// refreshValue clamps item.selected into range, while the listener still gets the raw
		// index.
		this.view.refreshValue();
		
		// Send listener
		if (null != this.view.item.listener) {
			this.view.item.listener.onIndexSelected(which);
		}
		
		dialog.dismiss();
	}
}
