/*
 * Turns SeekBar progress into the slider row's value. The progress is scaled back into the item's
 * range and clamped to it, then stored, shown with one decimal and a trailing "f", and sent to the
 * listener. Changes are ignored while the row is not bound.
 */
package app.editor;

import android.widget.SeekBar;

final class SliderSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SliderItemView view;
	SliderSeekListener(SliderItemView view){
		this.view = view;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Update value
		if (this.view.bound) {
			float range = this.view.item.maxValue - this.view.item.minValue;
			// With range 2.5 and 25 steps each step is 0.1, so progress 7 gives 0.1 * 7 + 0.5 =
			// 1.2.
			float inc = range / this.view.maxProgress; 
			
			// New value
			float newValue = (inc * progress) + this.view.item.minValue;
			// The clamp keeps float rounding at the ends from leaving the range.
			if (newValue < this.view.item.minValue) {
				newValue = this.view.item.minValue;
			} else if (newValue > this.view.item.maxValue) {
				newValue = this.view.item.maxValue;
			}
			this.view.item.value = newValue;
			
			// Update text
			this.view.valueView.setText(String.format("%.1ff", newValue));
			
			// Send listener
			if (null != this.view.item.listener) {
				this.view.item.listener.onSliderChanged(newValue);
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
