/*
 * Click handler for DraftItemView's leftButton: passes the row's current position to the
 * listener's onPrimaryAction.
 */
package com.dorviria.writepage;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {

	final DraftItemView owner;

	SecondActionClickListener(DraftItemView draftItemView) {
		this.owner = draftItemView;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onPrimaryAction(owner.position);
	}
}
