package app.editor;

import android.content.DialogInterface;

/**
 * onDismiss has an empty body, so dismissal runs no owner code.
 */
final class FavoritesDismissListener implements DialogInterface.OnDismissListener
{
	final NoteEditor owner;
	
	FavoritesDismissListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
	}
}
