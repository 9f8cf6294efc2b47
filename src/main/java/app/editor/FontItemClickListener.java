package app.editor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the menu popup (array 2131492871, in this order): style, width and watermark, save as
 * image, drafts, saved styles, clear, import backups.
 */
final class FontItemClickListener implements AdapterView.OnItemClickListener
{
	final NoteEditor owner;
	
	FontItemClickListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		owner.removePopup(244);
		switch (position)
		{
			case 0:
				owner.showStyleDialog();
				break;
			case 1:
				owner.showWidthDialog();
				break;
			case 2:
				owner.requestRender();
				break;
			case 3:
				owner.requestLoadDrafts();
				break;
			case 4:
				owner.requestLoadFonts();
				break;
			case 5:
				owner.showTextConfirmDialog();
				break;
			case 6:
				owner.showConfirmDialog();
				break;
		}
	}
}
