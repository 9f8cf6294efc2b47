package app.editor;

import android.content.DialogInterface;

/**
 * onCancel has an empty body, so cancelling runs no owner code.
 */
final class DraftCancelListener implements DialogInterface.OnCancelListener
{
	final NoteEditor owner;
	
	DraftCancelListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog)
	{
	}
}
