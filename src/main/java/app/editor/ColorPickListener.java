/*
 * Applies a color chosen in the picker the same way a tap does: it notifies the editor listener,
 * then updates the swatch and stored color.
 */
package app.editor;

import com.dralenex.holodialog.ColorSelectionListener;

final class ColorPickListener implements ColorSelectionListener
{
	final ColorItemView owner;
	ColorPickListener(ColorItemView owner){
		this.owner = owner;
	}

	@Override
	public final void onColorChanged(int color) {
		// Check editor
		if (null != this.owner.item.editor) {
			this.owner.item.editor.onValueChanged(color);
		}
		
		// Update color
		this.owner.swatch.setBackgroundColor(color);
		this.owner.item.color = color;
	}
}
