/*
 * A list entry that pairs an EditPostDraft with the DraftItemActionListener its row's buttons
 * report to. createView builds a DraftItemView for the owning DraftListView, and bind later reads
 * both fields.
 */
package com.dorviria.writepage;

import android.content.Context;

import com.jalnenia.sharebean.EditPostDraft;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class DraftItem extends ListItem {

	EditPostDraft draft;

	DraftItemActionListener listener;

	final DraftListView owner;

	public DraftItem(DraftListView parent, EditPostDraft draft, DraftItemActionListener itemListener) {
		super();
		this.owner = parent;
		this.draft = draft;
		this.listener = itemListener;

	}

	@Override
	public final ItemView createView(Context context) {
		return new DraftItemView(owner, context);
	}

}
