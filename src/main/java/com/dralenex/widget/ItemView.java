/*
 * View that builds its child views when prepareItemView is called.
 */
package com.dralenex.widget;

public interface ItemView {
	public abstract void prepareItemView();
}
