/*
 * Callback that receives a switch row's new on or off state.
 */
package app.editor;

public interface BoolValueListener
{
	public void onToggled(boolean checked);
}
