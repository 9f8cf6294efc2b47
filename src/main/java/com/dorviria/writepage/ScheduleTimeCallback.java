/*
 * Each picked time turns scheduling on and stores that time on the page.
 */
package com.dorviria.writepage;

final class ScheduleTimeCallback implements OnValueChangedListener {

	final EditPage page;

	ScheduleTimeCallback(EditPage editPage) {
		
		page = editPage;
	}

	@Override
	public void onValueChanged(long time) {
		page.scheduled = true;
		page.scheduledTime = time;
	}
}
