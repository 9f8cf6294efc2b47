/*
 * Click handler for a switch row whose body is empty. Setting it makes the row clickable, so taps
 * on the row itself do nothing.
 */
package app.editor;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
	final SwitchItemView owner;
	NoOpClickListener(SwitchItemView owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		
	}
}
