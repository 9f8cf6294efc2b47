/*
 * Reacts to a switch row's slide switch. Turning it on or off updates the shown text and
 * item.checked, then notifies the item's listener with the new state.
 */
package app.editor;

import com.dorviria.evrodor.R;
import com.dralenex.widget.ActionCallback;

final class SwitchChangeListener implements ActionCallback
{
	final SwitchItemView owner;
	SwitchChangeListener(SwitchItemView owner){
		this.owner = owner;
	}

	@Override
	public final void onAccept() {
		// On
		this.owner.valueView.setText(R.string.text_switch_on);
		// The model is updated before the listener runs, so the listener sees the new state.
		this.owner.item.checked = true;
		
		if (null != this.owner.item.listener) {
			this.owner.item.listener.onToggled(true);
		}
	}

	@Override
	public final void onCancel() {
		// Off
		this.owner.valueView.setText(R.string.text_switch_off);
		this.owner.item.checked = false;
		
		if (null != this.owner.item.listener) {
			this.owner.item.listener.onToggled(false);
		}
	}
}
