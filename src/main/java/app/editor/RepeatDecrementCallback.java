/*
 * Timer callback that steps its slider row down once on each tick.
 */
package app.editor;

import com.telnorix.apputils.OnTimeoutListener;

final class RepeatDecrementCallback implements OnTimeoutListener
{
	final SliderItemView view;
	RepeatDecrementCallback(SliderItemView view){
		this.view = view;
	}

	@Override
	public final void onTimeout() {
		this.view.decrement();
	}
}
