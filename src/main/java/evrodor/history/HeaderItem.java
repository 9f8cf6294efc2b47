/*
 * Data for one day header: a title, an optional detail text, the source of the day's first record
 * and that day's record count; sortOrder 0 marks it as a header rendered by HeaderRow.
 */
package evrodor.history;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class HeaderItem extends ListItem {
	
	final HistoryPage owner;
	public String title;
	public String detail;
	public String source;
	public int count;
	
	public HeaderItem(HistoryPage owner) {
		super();
		this.owner = owner;
		sortOrder = 0;
	}
	
	@Override
	public final ItemView createView(Context context) {
		return new HeaderRow(owner, context);
	}
	
}
