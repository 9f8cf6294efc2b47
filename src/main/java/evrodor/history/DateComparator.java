/*
 * Orders day groups newest first by comparing the time of each group's first record; when either
 * group is empty, the pair compares as equal.
 */
package evrodor.history;

import java.util.ArrayList;
import java.util.Comparator;

final class DateComparator implements Comparator {
	
	final HistoryPage owner;
	
	DateComparator(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final int compare(Object o1, Object o2) {
		ArrayList items1 = (ArrayList)o1;
		ArrayList items2 = (ArrayList)o2;
		if (items1.size() > 0 && items2.size() > 0) {
			return ((Record)items1.get(0)).time >= ((Record)items2.get(0)).time ? -1 : 1;
		} else {
			return 0;
		}
	}
	
}
