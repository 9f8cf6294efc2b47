/*
 * Deferred step that refreshes the DateTimePicker summary through the listener's owner.
 */
package com.dorviria.writepage;

final class RefreshRunnable implements Runnable {
	final SummaryRefreshListener owner;

	RefreshRunnable(SummaryRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.updateSummary();
	}
}
