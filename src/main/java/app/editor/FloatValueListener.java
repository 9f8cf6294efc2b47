/*
 * Callback that receives a slider row's new value after each accepted change.
 */
package app.editor;

public interface FloatValueListener
{
	public void onSliderChanged(float newValue);
}
