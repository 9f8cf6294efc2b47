/*
 * Click handler tied to a color row: a click from a view with id 228 calls showPicker, and clicks
 * from other ids are ignored.
 */
package app.editor;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener
{
	final ColorItemView view;
	ToolbarClickListener(ColorItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		switch (clicked.getId())
		{
		case 228:
			this.view.showPicker();
			break;
		}
	}
}
