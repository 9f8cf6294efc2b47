/*
 * Starts a repeating step while a slider button is held. The row's previous timer is cancelled and
 * replaced with a new one that calls decrement or increment on each tick, until
 * SliderTouchListener cancels it on release.
 */
package app.editor;

import android.view.View;

import com.telnorix.apputils.PeriodicTaskTimer;

final class SliderLongClickListener implements View.OnLongClickListener
{
	final SliderItemView view;
	SliderLongClickListener(SliderItemView view){
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View clicked) {
		switch (clicked.getId())
		{
		case SliderItemView.BTN_DECREASE:
			// Cancelling first keeps two timers from stepping the value at once.
			if (null != this.view.repeater) {
				this.view.repeater.cancelTimer();
			}
			this.view.repeater = new PeriodicTaskTimer(new RepeatDecrementCallback(this.view));
			this.view.repeater.schedulePeriodically(100, 50);
			break;
		case SliderItemView.BTN_INCREASE:
			if (null != this.view.repeater) {
				this.view.repeater.cancelTimer();
			}
			this.view.repeater = new PeriodicTaskTimer(new RepeatIncrementCallback(this.view));
			this.view.repeater.schedulePeriodically(100, 50);
			break;
		}
		// Returning true consumes the long press, so lifting the finger adds no extra single-step
		// click.
		return true;
	}
}
