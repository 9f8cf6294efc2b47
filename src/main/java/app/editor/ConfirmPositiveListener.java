package app.editor;

import android.content.DialogInterface;

/**
 * Imports the backup files as drafts after the user confirmed.
 */
final class ConfirmPositiveListener implements DialogInterface.OnClickListener
{
	final NoteEditor owner;
	
	ConfirmPositiveListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.requestImportDrafts();
	}
}
