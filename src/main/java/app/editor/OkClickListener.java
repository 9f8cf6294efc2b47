/*
 * On click, dismisses the owner's optionsDialog first and then calls finishOptions.
 */
package app.editor;

import android.view.View;

final class OkClickListener implements View.OnClickListener
{
	final NoteEditor owner;
	
	OkClickListener(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View v)
	{
		owner.optionsDialog.dismiss();
		owner.finishOptions();
	}
}
