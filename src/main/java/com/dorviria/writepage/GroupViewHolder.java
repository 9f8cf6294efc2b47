/*
 * Caches the checkable title view of one group row so a recycled row skips the view lookup.
 */
package com.dorviria.writepage;

import android.widget.CheckedTextView;

final class GroupViewHolder {
	
	final GroupAdapter adapter;
	
	CheckedTextView title;
	
	GroupViewHolder(GroupAdapter adapter) {
		this.adapter = adapter;
	}
}
