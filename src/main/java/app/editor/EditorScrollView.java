package app.editor;

import android.content.Context;
import android.widget.ScrollView;

import com.dralenex.richeditor.ScrollListener;

/**
 * The scroll view around the note; it only keeps the listener it is given.
 */
public final class EditorScrollView extends ScrollView
{
	final NoteEditor owner;
	ScrollListener scrollListener;
	
	public EditorScrollView(NoteEditor owner, Context context)
	{
		super(context);
		this.owner = owner;
	}
	
	public final void setScrollListener(ScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}
}
