/*
 * Dismisses the owning NoteEditor's messageDialog whenever the view it is attached to is clicked.
 */
package app.editor;

import android.view.View;

final class DismissButtonListener implements View.OnClickListener
{
	final NoteEditor owner;
	
	DismissButtonListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View v)
	{
		owner.messageDialog.dismiss();
	}
}
