/*
 * Stops the refresh spinner and reloads records for the current keyword, or all records when it is
 * null.
 */
package evrodor.history;

final class RefreshRunnable implements Runnable {
	
	final HistoryPage owner;
	
	RefreshRunnable(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.refreshLayout.setRefreshing(false);
		owner.requestRecords(owner.keyword);
	}
}
