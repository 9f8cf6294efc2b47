/*
 * Opens a single-choice dialog for a choice row. When the row's button or strip is tapped, it
 * reads the row's ChoiceItem for the dialog title, the entries and the current index. A
 * ChoiceDialogListener bound to the same row then handles the pick.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;

final class ChoiceClickListener implements View.OnClickListener
{
	final ChoiceItemView geView;
	ChoiceClickListener(ChoiceItemView view){
		geView = view;
	}


	@Override
	public final void onClick(View clicked) {
		// Both ids open the same dialog; clicks from any other id are ignored.
		switch (clicked.getId())
		{
		case ChoiceItemView.BTN_DECREASE:
		case ChoiceItemView.BTN_INCREASE:
			// Show popup
			ChoiceItem item = this.geView.item;
			
			Context context = this.geView.getContext(); 
			
			// Show a choice list dialog
			String dialogTitle = null;
			// A titleResId of -1 means no resource, so the item's message becomes the dialog title
			// instead.
			if (-1 != item.titleResId) {
				Resources res = context.getResources();
				dialogTitle = res.getString(item.titleResId);
			} else {
				dialogTitle = item.message;
			}
			String[] choiceValues = item.resolveChoices(context);
			int selectedValue = item.selected;

			// Combine with a single choice view
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
			builder.setTitle(dialogTitle);
			// The current index pre-checks its entry in the list.
			builder.setSingleChoiceItems(choiceValues, selectedValue, new ChoiceDialogListener(this.geView));
			HoloAlertDialog alertDialog = builder.create();
			// Only a pick or a cancel closes the dialog, not a tap outside it.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.showList();
			break;
		}
	}
}
