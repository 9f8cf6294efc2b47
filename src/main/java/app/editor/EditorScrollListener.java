package app.editor;

import com.dralenex.richeditor.ScrollListener;

final class EditorScrollListener implements ScrollListener
{
	final NoteEditor owner;
	
	EditorScrollListener(NoteEditor owner)
	{
		this.owner = owner;
	}
}
