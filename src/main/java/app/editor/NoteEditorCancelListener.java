/*
 * Cancel listener that keeps a NoteEditor reference but does nothing when its dialog is cancelled.
 */
package app.editor;

import android.content.DialogInterface;

final class NoteEditorCancelListener implements DialogInterface.OnCancelListener
{
	final NoteEditor owner;
	
	NoteEditorCancelListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog)
	{
	}
}
