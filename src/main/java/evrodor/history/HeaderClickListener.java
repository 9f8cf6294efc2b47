/*
 * Tapping a header's count filters the page to that header's source, and skips the request when
 * that source is already the active keyword.
 */
package evrodor.history;

import android.view.View;

final class HeaderClickListener implements android.view.View.OnClickListener {
	
	final HeaderRow owner;
	
	HeaderClickListener(HeaderRow owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		if (!owner.item.source.equals(owner.owner.keyword)) {
			owner.owner.requestRecords(owner.item.source);
		}
	}
}
