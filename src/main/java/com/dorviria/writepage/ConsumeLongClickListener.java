/*
 * Absorbs long presses on a post row: returning true marks the event handled and nothing else
 * happens.
 */
package com.dorviria.writepage;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
	final PostItemView owner;

	ConsumeLongClickListener(PostItemView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
