/*
 * Passes a delete tap to the row's listener with the position from the row's latest bind.
 */
package com.dorviria.writepage;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final PostItemView owner;

	DeleteClickListener(PostItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onDelete(owner.position);
	}
}
