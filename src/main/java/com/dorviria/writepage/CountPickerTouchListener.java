/*
 * Stops CountPicker's repeating step when the finger lifts or the gesture is cancelled.
 */
package com.dorviria.writepage;

import android.view.MotionEvent;
import android.view.View;

final class CountPickerTouchListener implements View.OnTouchListener {

	final CountPicker owner;

	CountPickerTouchListener(CountPicker owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (owner.repeater != null) {
				owner.repeater.cancelTimer();
			}
			break;
		}
		// Returning false leaves the event to the button, so taps and long presses are still
		// detected.
		return false;
	}
}
