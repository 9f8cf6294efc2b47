package evrodor.history;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
	
	final HistoryPage owner;
	
	DismissListener(HistoryPage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		owner.contentLayout.removeView(owner.mask);
		owner.filterIcon.setImageResource(2130837712);
	}
}
