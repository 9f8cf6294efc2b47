/*
 * Shows or hides the token start and end time lines together, deciding from whether the end line
 * is currently shown on screen.
 */
package com.dorviria.writepage;

import android.view.View;

final class ToggleTimeClickListener implements View.OnClickListener {
	final PostItemView owner;

	ToggleTimeClickListener(PostItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.expireTimeText.isShown()) {
			owner.expireTimeText.setVisibility(View.GONE);
			owner.createTimeText.setVisibility(View.GONE);
		} else {
			owner.expireTimeText.setVisibility(View.VISIBLE);
			owner.createTimeText.setVisibility(View.VISIBLE);
		}
	}
}
