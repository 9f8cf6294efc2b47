/*
 * Model for a color row, holding its title, current color and change listener; it makes a
 * ColorItemView.
 */
package app.editor;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class ColorItem extends ListItem
{
	public IntChangeListener editor;
	
	public String title;
	public int color; 
	
	@Override
	public final ItemView createView(Context context) {
		return new ColorItemView(context);
	}
}
