/*
 * Stores a new int value as params.backgroundColor and passes it straight to the editor's
 * setCanvasColor.
 */
package app.editor;

final class StyleBListener implements IntChangeListener
{
	final NoteEditor owner;
	
	StyleBListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onValueChanged(int styleB)
	{
		owner.params.backgroundColor = styleB;
		owner.editText.setCanvasColor(owner.params.backgroundColor);
	}
}
