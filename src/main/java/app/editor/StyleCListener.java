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
		// The value is stored in params first, then applied to editText from there.
		owner.params.styleC = styleC;
		owner.editText.setStyleC(owner.params.styleC);
	}

}
