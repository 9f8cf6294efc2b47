/*
 * Ignores the value and posts a summary refresh onto the picker's message queue.
 */
package com.dorviria.writepage;

final class SummaryRefreshListener implements OnValueChangedListener {
	final DateTimePicker owner;

	SummaryRefreshListener(DateTimePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(long newValue) {
		owner.post(new RefreshRunnable(this));
	}
}
