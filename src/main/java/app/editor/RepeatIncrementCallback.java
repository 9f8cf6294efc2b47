/*
 * Timer callback that steps its slider row up once on each tick.
 */
package app.editor;

import com.telnorix.apputils.OnTimeoutListener;

final class RepeatIncrementCallback implements OnTimeoutListener
{
	final SliderItemView view;
	RepeatIncrementCallback(SliderItemView view){
		this.view = view;
	}

	@Override
	public final void onTimeout() {
		this.view.increment();
	}
}
