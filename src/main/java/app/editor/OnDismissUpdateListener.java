/*
 * When its dialog is dismissed, calls requestApplyParams on the owning NoteEditor, with the same
 * effect as OnDismissCleanupListener.
 */
package app.editor;

import android.content.DialogInterface;

final class OnDismissUpdateListener implements DialogInterface.OnDismissListener
{
	final NoteEditor owner;
	OnDismissUpdateListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		owner.requestApplyParams();
	}
}
