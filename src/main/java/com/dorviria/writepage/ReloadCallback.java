/*
 * Timer listener that refreshes the visible rows of a PicListView on each timeout.
 */
package com.dorviria.writepage;

import com.telnorix.apputils.OnTimeoutListener;

final class ReloadCallback implements OnTimeoutListener {
	
	final PicListView view;
	
	ReloadCallback(PicListView view) {
		this.view = view;
	}

	public final void onTimeout() {
		view.refreshVisibleItems();
	}
	
}
