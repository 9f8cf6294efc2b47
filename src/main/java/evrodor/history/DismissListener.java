/*
 * When the group popup closes, removes the grey mask laid over the content and sets the header
 * arrow back to its collapsed icon.
 */
package evrodor.history;

import android.widget.PopupWindow;
import com.jalnenia.jalnenia.R;

final class DismissListener implements PopupWindow.OnDismissListener {
	
	final HistoryPage owner;
	
	DismissListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		owner.contentLayout.removeView(owner.mask);
		owner.filterIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
	}
}
