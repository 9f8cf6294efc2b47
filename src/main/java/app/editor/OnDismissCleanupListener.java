/*
 * When its dialog is dismissed, calls requestApplyParams on the owning NoteEditor, whatever the
 * reason for the dismissal.
 */
package app.editor;

import android.content.DialogInterface;

final class OnDismissCleanupListener implements DialogInterface.OnDismissListener
{
	final NoteEditor owner;
	
	OnDismissCleanupListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		owner.requestApplyParams();
	}
}
