/*
 * Dismiss listener that keeps a NoteEditor reference but does nothing when its dialog is
 * dismissed.
 */
package app.editor;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener
{
	final NoteEditor owner;
	
	EmptyDismissListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
