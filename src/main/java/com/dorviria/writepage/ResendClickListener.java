/*
 * Passes a resend tap to the row's listener with the position from the row's latest bind.
 */
package com.dorviria.writepage;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
	final PostItemView owner;

	ResendClickListener(PostItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onResend(owner.position);
	}
}
