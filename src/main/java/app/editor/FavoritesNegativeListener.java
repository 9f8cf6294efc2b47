package app.editor;

import android.content.DialogInterface;

/**
 * The dialog closes by itself after a button click, so nothing is left to do.
 */
final class FavoritesNegativeListener implements DialogInterface.OnClickListener
{
	final NoteEditor owner;
	
	FavoritesNegativeListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
