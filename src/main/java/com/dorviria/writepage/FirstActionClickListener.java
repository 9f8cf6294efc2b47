/*
 * Click handler for DraftItemView's rightButton: passes the row's current position to the
 * listener's onSecondaryAction.
 */
package com.dorviria.writepage;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {

	final DraftItemView owner;

	FirstActionClickListener(DraftItemView draftItemView) {
		this.owner = draftItemView;
	}

	@Override
	public final void onClick(View v) {
		owner.listener.onSecondaryAction(owner.position);
	}
}
