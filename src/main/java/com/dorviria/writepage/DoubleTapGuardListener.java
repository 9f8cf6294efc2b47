/*
 * Treats two clicks under 300 ms apart as a double tap. The first click stamps the page's
 * last-click time; a quick second click disables the close image and posts a dismiss 300 ms later.
 */
package com.dorviria.writepage;

import android.view.View;
import android.widget.ImageView;

/**
 * a second tap within 300 ms closes the active dialog
 *
 */
final class DoubleTapGuardListener implements View.OnClickListener {

	final EditPage page;

	private final ImageView imageView;

	DoubleTapGuardListener(EditPage editPage, ImageView close) {
		page = editPage;
		imageView = close;
	}

	@Override
	public void onClick(View view) {
		final long now = System.currentTimeMillis();

		if (now - page.lastClickTime < 300) {
			imageView.setClickable(false);

			page.mainHandler.postDelayed(new DismissDialogRunnable(this), 300);
		} else {
			page.lastClickTime = now;
		}
	}
}
