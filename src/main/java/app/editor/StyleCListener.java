/*
 * Stores a new int value as params.lineColor and passes it straight to the editor's setLineColor.
 */
package app.editor;

final class StyleCListener implements IntChangeListener
{
	final NoteEditor owner;
	
	StyleCListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onValueChanged(int styleC)
	{
		owner.params.lineColor = styleC;
		owner.editText.setLineColor(owner.params.lineColor);
	}

}
