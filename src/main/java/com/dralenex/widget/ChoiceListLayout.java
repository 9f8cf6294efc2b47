/*
 * Hosts a single-choice list. prepareItemView inflates a ListView backed by an ItemListAdapter,
 * and the add and remove methods put TextChoiceItem rows into that adapter. Every row gets
 * internalListener, a ChoiceListenerProxy that moves the check before it forwards events to the
 * callback given at construction. prepareItemView must be called first, because every other method
 * uses adapter.
 */
package com.dralenex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dralenex.dralenex.R;

import java.util.Iterator;
import java.util.List;

public final class ChoiceListLayout extends RelativeLayout implements ItemView {
	
	ChoiceCallback callback;
	
	/**
	 * Shared by every item this layout creates, so that all row events come back through this
	 * layout.
	 */
	private ChoiceCallback internalListener = new ChoiceListenerProxy(this);
	
	private ItemListAdapter adapter;
	
	private ChoiceListLayout(Context context) {
		super(context);
	}
	public ChoiceListLayout(Context context, ChoiceCallback callback) {
		this(context);
		this.callback = callback;
	}
	
	public final void setSelectedIndex(int index) {
		List list = adapter.getItems();
		// An index outside the list is ignored, and the current check stays as it is.
		if(index < 0 || index >= list.size())  {
			return;
		}
		
		// Every other item is cleared so at most one stays checked; for example, index 2 in a list
		// of 4 leaves only item 2 true.
		for(int i = 0 ; i < list.size() ; i++) {
			TextChoiceItem item = (TextChoiceItem) list.get(i);
			if(i == index) {
				item.checked = true;
			} else {
				item.checked = false;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	public final void addItem(String content) {
		TextChoiceItem item = new TextChoiceItem(this, content, internalListener);
		adapter.add(item);
		adapter.notifyDataSetChanged();
	}
	
	public final void addItems(List<String> items) {
		if(items == null || items.size() <= 0) {
			return;
		}
		Iterator<String> iterator = items.iterator();
		while(iterator.hasNext()) {
			String content = (String) iterator.next();
			TextChoiceItem item = new TextChoiceItem(this, content, internalListener);
			// New items start unchecked, and existing checks are left alone.
			item.checked = false;
			adapter.add(item);
		}
		// One notify after the loop refreshes the list once for the whole batch instead of once
		// per item.
		adapter.notifyDataSetChanged();
	}
	
	public final void removeItem(int position) {
		adapter.removeAt(position);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void prepareItemView() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ListView listView = (ListView) inflater.inflate(R.layout.dialog_layout_list, null);
		listView.setId(17);
		adapter = new ItemListAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		addView(listView, params);
	}
}
