/*
 * Routes clicks from a NoteEditor's views by view id: id 163 calls requestSaveDraft on the owner,
 * id 164 calls showFontList, and any other id is ignored.
 */
package app.editor;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener
{
	final NoteEditor owner;
	
	ButtonClickListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case 163:
				owner.requestSaveDraft();
				break;
			case 164:
				owner.showFontList();
				break;
		}
	}
}
