/*
 * Two-method callback that reports whether the user accepted or cancelled an action.
 */
package com.dralenex.widget;

public interface ActionCallback {
	
	void onAccept();
	
	void onCancel();
}
