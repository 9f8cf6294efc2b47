package app.editor;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.TabSelectListener;

final class HeaderSelectListener implements TabSelectListener
{
	final NoteEditor owner;
	
	HeaderSelectListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onTabSelected(int tabId)
	{
		switch (tabId)
		{
			case 11:
				SpeedActivity.instance.onBackPressed();
				break;
		}
	}
}
