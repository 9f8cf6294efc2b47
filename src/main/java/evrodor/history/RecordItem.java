/*
 * Wraps one record for a single thumbnail slot inside a GroupItem.
 */
package evrodor.history;

final class RecordItem {
	
	final HistoryPage owner;
	public Record record;
	
	RecordItem(HistoryPage owner) {
		this.owner = owner;
	}
	
}
