/*
 * Receives row selection, click and long-click events, identified by list position.
 */
package com.dralenex.widget;

public interface ChoiceCallback {
	
	void onItemSelected(int position);
	
	void onItemClicked(int position);
	
	void onItemLongClicked(int position);
	
}
