package app.editor;

public interface IntChangeListener
{
	/**
	 * Gets the newly picked value, before the item stores it.
	 */
	public void onValueChanged(int value);
}
