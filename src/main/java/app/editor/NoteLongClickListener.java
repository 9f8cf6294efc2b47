package app.editor;

import android.view.View;

final class NoteLongClickListener implements View.OnLongClickListener
{
	final NoteEditor owner;
	
	NoteLongClickListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onLongClick(View v)
	{
		// A long press on + lists the saved drafts; on the menu button it opens the style panel.
		switch (v.getId())
		{
			case 163:
				owner.requestLoadDrafts();
				break;
			case 164:
				owner.showStyleDialog();
				break;
		}
		return true;
	}
}
