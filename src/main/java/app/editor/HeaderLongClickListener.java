package app.editor;

import android.view.View;

/**
 * Consumes a long press on the header, so it does nothing.
 */
final class HeaderLongClickListener implements View.OnLongClickListener
{
	final NoteEditor owner;
	
	HeaderLongClickListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onLongClick(View v)
	{
		return true;
	}
}
