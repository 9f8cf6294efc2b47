/*
 * List entry holding the record items of one thumbnail row, which groupRecords fills with at most
 * four; sortOrder 1 sets it apart from headers, and it builds a ThumbnailRow.
 */
package evrodor.history;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

import java.util.ArrayList;

public final class GroupItem extends ListItem {
	
	final HistoryPage owner;
	public ArrayList items = new ArrayList();

	public GroupItem(HistoryPage owner) {
		super();
		this.owner = owner;
		sortOrder = 1;
	}
	
	@Override
	public final ItemView createView(Context context) {
		return new ThumbnailRow(owner, context);
	}

}
