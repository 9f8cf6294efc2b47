/*
 * Toggles the selection of the tapped thumbnail in a row. Once the count reaches maxSelection, a
 * new selection is refused and a limit message is shown instead.
 */
package evrodor.history;

import android.view.View;

import com.dralenex.holodialog.DialogHelper;

final class ThumbnailClickListener implements android.view.View.OnClickListener {
	
	final ThumbnailRow owner;
	
	ThumbnailClickListener(ThumbnailRow owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		if (owner.group == null) return;
		// The tapped view's index in thumbs is also the index of its record in the group's items.
		for (int i = 0; i < owner.thumbs.length; i++) {
			if (owner.thumbs[i] == view) {
				RecordItem recordItem = (RecordItem) owner.group.items.get(i);
				// Deselecting is always allowed, even at the limit, because the check blocks only
				// records that are not yet selected.
				if (RecordStore.count() >= HistoryPage.maxSelection && !recordItem.record.selected) {
					DialogHelper.showMessageDialog(owner.owner.context, 
							2131165195, 
							String.format(owner.owner.limitHint, HistoryPage.maxSelection));
				} else {
					recordItem.record.selected = !recordItem.record.selected;
					owner.thumbs[i].setChecked(recordItem.record.selected);
					owner.owner.updateTitle();
				}
				break;
			}
		}
	}
	
}
