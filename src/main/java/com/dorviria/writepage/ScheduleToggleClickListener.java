/*
 * Closes the popup, then turns scheduling on only when the stored time is still in the future.
 */
package com.dorviria.writepage;

import android.view.View;

import app.util.DateUtils;

/**
 * scheduled send toggle
 *
 */
final class ScheduleToggleClickListener implements View.OnClickListener {

	final EditPage page;

	ScheduleToggleClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onClick(View widget) {
		page.dismissTopPopup();

		// A past or current time switches scheduling off and leaves the label and the editor as
		// they are.
		if (page.scheduledTime <= System.currentTimeMillis()) {
			page.scheduled = false;
		} else {
			page.scheduled = true;

			page.attachmentTextView.setVisibility(View.VISIBLE);

			// The title template receives the clock text and the number of minutes left until that
			// time.
			page.attachmentTextView.setText(String.format(page.titleText, DateUtils.formatClock(page.scheduledTime), DateUtils.minutesUntil(page.scheduledTime)));

			int pos = page.editText.getSelectionEnd();

			page.editText.getText().insert(pos, "#" + DateUtils.formatClock(page.scheduledTime) + "#");
		}
	}
}
