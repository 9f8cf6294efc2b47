/*
 * Maps the tapped row to a visibility type. The list type closes the popup and, unless task 35 is
 * pending, marks the task and refreshes the page; any other type is stored, shown and saved before
 * the popup closes.
 */
package com.dorviria.writepage;

import android.view.View;
import android.widget.AdapterView;

import social.enums.VisibilityType;

final class SourceTypeItemClickListener implements AdapterView.OnItemClickListener {

	final EditPage page;

	SourceTypeItemClickListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (VisibilityType.fromValue(VisibilityType.fromCode(position)) == VisibilityType.tpye_to_list) {

			page.dismissTopPopup();

			if (!page.pendingTasks.contains(35)) {
				page.pendingTasks.add(35);

				page.refreshPage();
			}

		} else {
			page.visible.type = VisibilityType.fromCode(position);

			page.showVisibleLabel(page.visible);
			page.saveVisible(page.visible);

			page.dismissTopPopup();
		}
	}

}
