/*
 * Model for a slider row: value is kept within minValue and maxValue, and listener hears each
 * accepted change.
 */
package app.editor;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class SliderItem extends ListItem
{
	public FloatValueListener listener;
	
	public String title;
	
	public float value;
	public float maxValue;
	public float minValue;
	
	@Override
	public final ItemView createView(Context context) {
		return new SliderItemView(context);
	}
}
