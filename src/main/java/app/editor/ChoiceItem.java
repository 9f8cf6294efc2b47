/*
 * Model for a choice row. The entries come either from a string-array resource or from the choices
 * field, and selected is the index into them.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class ChoiceItem extends ListItem
{
	/**
	 * -1 marks "no resource"; the choice dialog then falls back to message for its title.
	 */
	public int titleResId = -1;
	public int choicesResId = -1;
	
	public IndexSelectListener listener;
	
	public String title;
	public String message;
	public String[] choices;
	public int selected;
	
	@Override
	public final ItemView createView(Context context) {
		return new ChoiceItemView(context);
	}

	public final String[] resolveChoices(Context context) {
		// The resource array wins over the choices field. With neither set, the result is null.
		if (-1 != this.choicesResId) {
			Resources res = context.getResources(); 
			return res.getStringArray(this.choicesResId);
		} else {
			return this.choices;
		}
	}
	
}
