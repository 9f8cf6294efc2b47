/*
 * Routes header tab selections: tab 11 triggers the activity's back press, tab 16 asks the owning
 * page to confirm the current selection, and any other tab is ignored.
 */
package evrodor.history;

import com.dorviria.evrodor.SpeedActivity;
import com.dralenex.widget.TabSelectListener;

final class ActionListener implements TabSelectListener {
	
	final HistoryPage owner;
	
	ActionListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onTabSelected(int tab) {
		switch (tab) {
		case 11: 
			SpeedActivity.instance.onBackPressed();
			break;
		case 16: 
			owner.confirmSelection();
			break;
		}
	}
}
