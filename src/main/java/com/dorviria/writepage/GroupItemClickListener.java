/*
 * Sets post visibility to the tapped group: the page's visibility becomes the list type with that
 * group's id and name, is shown and saved, and then the popup closes.
 */
package com.dorviria.writepage;

import android.view.View;
import android.widget.AdapterView;

import com.jalnenia.shareresdata.Group;

import social.enums.VisibilityType;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * external class
	 */
	final EditPage page;

	GroupItemClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes groupList directly, so the adapter rows must match that list.
		final Group group = (Group) page.groupList.get(position);

		page.visible.type = VisibilityType.tpye_to_list.getValue();
		page.visible.listId = group.id;
		page.visible.label = group.name;

		page.showVisibleLabel(page.visible);
		page.saveVisible(page.visible);

		page.dismissTopPopup();
	}

}
