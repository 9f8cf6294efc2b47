package app.editor;

import com.dralenex.richeditor.ScrollListener;

final class ScrollChangeListener implements ScrollListener
{
	final NoteEditor owner;
	
	ScrollChangeListener(NoteEditor owner)
	{
		this.owner = owner;
	}
}
