/*
 * Callback that receives the index picked in a choice row's dialog.
 */
package app.editor;

public interface IndexSelectListener
{
	public void onIndexSelected(int newIndex);
}
