/*
 * Model for a switch row, holding its title, current state and toggle listener; it makes a
 * SwitchItemView.
 */
package app.editor;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class SwitchItem extends ListItem
{
	public BoolValueListener listener;
	public String title;
	public boolean checked;
	
	@Override
	public final ItemView createView(Context context) {
		return new SwitchItemView(context);
	}
}
