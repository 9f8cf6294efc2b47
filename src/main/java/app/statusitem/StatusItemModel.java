/*
 * List entry that holds one Status and creates a StatusItemView for it. StatusItemView.bind casts
 * the entry back to this type to read the status.
 */
package app.statusitem;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.jalnenia.shareresdata.Status;

public final class StatusItemModel extends ListItem
{
	public Status status;
	
	public StatusItemModel(Status status)
	{
		this.status = status;
	}
	@Override
	public final ItemView createView(Context context)
	{
		return new StatusItemView(context);
	}
	
}
