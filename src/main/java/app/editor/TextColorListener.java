/*
 * Stores a new color as params.textColor and applies it to the editor text view at once.
 */
package app.editor;

final class TextColorListener implements IntChangeListener
{
	final NoteEditor owner;
	
	TextColorListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onValueChanged(int color)
	{
		owner.params.textColor = color;
		owner.editText.setTextColor(owner.params.textColor);
	}
}
