/*
 * Turns a selected list index into a font name from the array given at construction, looks that
 * name up in owner.fontPaths, and stores the result as params.typeface before calling hasPopups.
 */
package app.editor;

final class FontNameSelectListener implements IndexSelectListener
{
	final NoteEditor owner;
	private final String[] fontNames;
	
	FontNameSelectListener(NoteEditor owner, String[] fontNames)
	{
		this.owner = owner;
		this.fontNames = fontNames;
	}
	@Override
	public final void onIndexSelected(int index)
	{
		// An index outside fontNames throws ArrayIndexOutOfBoundsException.
		String fontName = fontNames[index];
		String fontNickName = owner.fontPaths.getString(fontName);
		owner.params.typeface = fontNickName;
		owner.hasPopups();
	}
}
