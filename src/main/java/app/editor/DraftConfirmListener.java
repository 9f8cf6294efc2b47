package app.editor;

import android.content.DialogInterface;

/**
 * Export button of the drafts dialog: writes every draft to the backup folder.
 */
final class DraftConfirmListener implements DialogInterface.OnClickListener
{
	final NoteEditor owner;
	
	DraftConfirmListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.requestExportDrafts();
	}
}
