/*
 * Tap handler for a slider row's buttons: the minus button steps the value down by 0.1, the plus
 * button steps it up.
 */
package app.editor;

import android.view.View;

final class SliderClickListener implements View.OnClickListener
{
	final SliderItemView view;
	SliderClickListener(SliderItemView view){
		this.view = view;
	}


	@Override
	public final void onClick(View clicked) {
		switch (clicked.getId())
		{
		case SliderItemView.BTN_DECREASE:
			this.view.decrement();
			break;
		case SliderItemView.BTN_INCREASE:
			this.view.increment();
			break;
		}
	}
}
