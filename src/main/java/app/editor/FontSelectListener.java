/*
 * Converts a selected index into a LineType, stores it in the owner's params and applies it to the
 * editor text view immediately.
 */
package app.editor;

import com.dralenex.richeditor.LineType;

final class FontSelectListener implements IndexSelectListener
{
	final NoteEditor owner;
	
	FontSelectListener(NoteEditor owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onIndexSelected(int index)
	{
		owner.params.lineType = LineType.fromValue(index);
		owner.editText.setLineType(owner.params.lineType);
	}
}
