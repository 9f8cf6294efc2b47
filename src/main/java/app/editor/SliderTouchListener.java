/*
 * Stops a slider row's repeat timer when a button touch ends or is cancelled.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

final class SliderTouchListener implements View.OnTouchListener
{
	final SliderItemView view;
	SliderTouchListener(SliderItemView view){
		this.view = view;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Stop repeater
			if (null != this.view.repeater) {
				this.view.repeater.cancelTimer();
			}
			break;
		}
		
		// Returning false lets the button still handle the same events for its tap and long press.
		return false;
	}
}
