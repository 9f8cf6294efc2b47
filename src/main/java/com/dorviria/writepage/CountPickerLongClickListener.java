/*
 * On a long press of plus or minus, starts a PeriodicTaskTimer running IncrementTask or
 * DecrementTask; CountPickerTouchListener stops it on release.
 */
package com.dorviria.writepage;

import android.view.View;

import com.telnorix.apputils.PeriodicTaskTimer;

final class CountPickerLongClickListener implements View.OnLongClickListener {

	final CountPicker owner;

	CountPickerLongClickListener(CountPicker owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onLongClick(View v) {
		switch (v.getId()) {
		case 0x000000e3:
			// Cancelling first keeps two timers from stepping the value at once.
			if (owner.repeater != null) {
				owner.repeater.cancelTimer();
			}
			owner.repeater = new PeriodicTaskTimer(new DecrementTask(owner));
			owner.repeater.schedulePeriodically(100, 50);
			break;

		case 0x000000e4:
			if (owner.repeater != null) {
				owner.repeater.cancelTimer();
			}
			owner.repeater = new PeriodicTaskTimer(new IncrementTask(owner));
			owner.repeater.schedulePeriodically(100, 50);
			break;
		}
		// Returning true consumes the long press, so the release does not also fire a single-step
		// click.
		return true;
	}

}
