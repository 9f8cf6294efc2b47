/*
 * Applies a tapped color to its color row. It takes the color from the tapped view's tag, notifies
 * the item's editor listener, then updates the swatch and item.color.
 */
package app.editor;

import android.view.View;

final class ColorClickListener implements View.OnClickListener
{
	final ColorItemView owner;
	ColorClickListener(ColorItemView owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Select color
		int color = (Integer)view.getTag();
		
		// Check editor
		if (null != this.owner.item.editor) {
			this.owner.item.editor.onValueChanged(color);
		}
		
		// Update color
		this.owner.swatch.setBackgroundColor(color);
		this.owner.item.color = color;
	}
}
