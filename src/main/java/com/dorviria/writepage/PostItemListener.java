/*
 * Row actions, each reported with the row position given to bind.
 */
package com.dorviria.writepage;

public interface PostItemListener {

	void onResend(int position);

	void onDelete(int position);

}
