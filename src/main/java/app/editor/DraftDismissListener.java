package app.editor;

import android.content.DialogInterface;

/**
 * onDismiss has an empty body, so dismissal runs no owner code.
 */
final class DraftDismissListener implements DialogInterface.OnDismissListener
{
	final NoteEditor owner;
	
	DraftDismissListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
