/*
 * Turns a picked record array into a path array stored on the page in the same order, then asks
 * the page to load those pictures.
 */
package com.dorviria.writepage;

import evrodor.history.Record;
import evrodor.history.SelectionListener;

final class ImageArrayCallback implements SelectionListener {

	/**
	 * external class
	 */
	final EditPage page;

	ImageArrayCallback(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onSelected(Record[] targets) {
		// A null or empty selection leaves picPaths unchanged.
		if (targets != null && targets.length > 0) {
			page.picPaths = new String[targets.length];

			for (int k = 0; k < targets.length; k++) {
				page.picPaths[k] = targets[k].path;
			}

			page.requestMultiPicLoad(page.picPaths);
		}
	}
}
