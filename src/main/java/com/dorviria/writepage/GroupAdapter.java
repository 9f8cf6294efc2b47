/*
 * Feeds a list of groups to a list widget, one checkable row per group, labelled with the group's
 * name and member count. The constructor copies the list and gets a layout inflater. getView
 * reuses rows through a GroupViewHolder kept in each row's tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.dorviria.writepage;
import com.dorviria.evrodor.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.jalnenia.shareresdata.Group;

import java.util.ArrayList;
import java.util.List;

// 微群适配器
public final class GroupAdapter extends BaseAdapter {
	
	private List items;
	
	private LayoutInflater inflater;
	
	/**
	 * Copying into a new ArrayList keeps later changes to the caller's list out of the adapter; a
	 * null list throws.
	 */
	public GroupAdapter(Context context, List groups) {
		items = new ArrayList(groups);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder(this);
			convertView = inflater.inflate(R.layout.group_item, null);
			holder.title = (CheckedTextView) convertView.findViewById(R.id.check_group);
			convertView.setTag(holder);
		}
		else holder = (GroupViewHolder) convertView.getTag();
		
		// A group named "Friends" with 12 members is shown as "Friends(12)".
		holder.title.setText(new StringBuilder().append(((Group)items.get(position)).name).append("(").append(((Group)items.get(position)).memberCount).append(")").toString());
		return convertView;
	}

}
