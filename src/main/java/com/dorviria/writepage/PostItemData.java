/*
 * List entry for one post: holds the data and row listener that PostItemView.bind reads back, and
 * creates a PostItemView tied to the given list.
 */
package com.dorviria.writepage;

import android.content.Context;

import com.jalnenia.sharebean.PostData;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class PostItemData extends ListItem {
	PostData data;
	PostItemListener listener;
	final PicListView adapter;

	public PostItemData(PicListView adapter, PostData data, PostItemListener listener) {
		this.adapter = adapter;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public ItemView createView(Context context) {
		return new PostItemView(adapter, context);
	}
}
