/*
 * Item view that is sized and then bound to a list item at a given position.
 */
package com.dralenex.widget;

public interface BindableItemView extends ItemView {
	
	void setSize(int w, int h);
	
	int getPosition();
	
	void bind(ListItem item, int position, int mode);
}
