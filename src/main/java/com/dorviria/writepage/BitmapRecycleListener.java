/*
 * Frees a bitmap's pixel memory once the dialog it was shown with is dismissed.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;
import android.graphics.Bitmap;

final class BitmapRecycleListener implements DialogInterface.OnDismissListener {

	/**
	 * external class
	 */
	final EditPage page;

	private final Bitmap bitmap;

	BitmapRecycleListener(EditPage editPage, Bitmap bmp) {
		page = editPage;

		bitmap = bmp;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A null bitmap is skipped; once recycled, the bitmap must not be drawn again.
		if (bitmap != null) {
			bitmap.recycle();

			System.gc();
		}
	}

}
