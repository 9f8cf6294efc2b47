/*
 * Toggles a user row's check mark when the row is clicked. Unchecking is always allowed, but
 * checking needs the item's holder to say canToggle() is true; with no holder, nothing happens.
 * The new state is written to the view, to item.selected and to the holder, so all three stay in
 * step.
 */
package app.evrodor.picker;

import android.view.View;

final class ItemClickListener implements android.view.View.OnClickListener {

	final UserItemView owner;

	ItemClickListener(UserItemView ui) {
		owner = ui;
	}

	@Override
	public void onClick(View v) {

		boolean checked = owner.checkBox.isChecked();
		
		// For example, with an unchecked row and canToggle() returning false, the condition fails
		// and the click is ignored.
		if (owner.item.holder!=null && (checked || owner.item.holder.canToggle()))
		{
			checked = !checked;
			
			owner.checkBox.setChecked(checked);
			owner.item.selected = checked;
			
			 owner.item.holder.setChecked(owner.item.user, checked);
			
		}
		
		

	}

}
