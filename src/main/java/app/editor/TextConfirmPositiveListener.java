package app.editor;

import android.content.DialogInterface;

/**
 * Clears the note after the user confirmed.
 */
final class TextConfirmPositiveListener implements DialogInterface.OnClickListener
{
	final NoteEditor owner;
	
	TextConfirmPositiveListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.editText.setText("");
	}
}
