/*
 * Handles a pick in the filter popup: closes the popup, then loads all records for entry 0, or
 * else the records of the source whose label has the same index as the picked position.
 */
package evrodor.history;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final HistoryPage owner;
	private final String[] labels;
	
	ItemClickListener(HistoryPage owner, String[] labels) {
		this.owner = owner;
		this.labels = labels;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (owner.popup != null) {
			owner.popup.dismiss();
		}
		if (position == 0) {
			owner.requestRecords(null);
		} else {
			owner.requestRecords(labels[position]);
		}
	}
}
