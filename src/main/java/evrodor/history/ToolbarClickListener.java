/*
 * Tapping the header's title container asks the page to load the source groups and open the filter
 * popup.
 */
package evrodor.history;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
	
	final HistoryPage owner;
	
	ToolbarClickListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		owner.requestGroups();
	}
}
