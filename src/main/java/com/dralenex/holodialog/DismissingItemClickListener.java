/*
 * List item click handler. It passes the clicked position to AlertParams.itemClickListener with
 * the controller's dialogInterface. It then dismisses the dialog, except for single-choice lists,
 * which stay open after a pick.
 */
package com.dralenex.holodialog;

import android.view.View;
import android.widget.AdapterView;

final class DismissingItemClickListener implements
		AdapterView.OnItemClickListener {
	final AlertParams params;
	private final AlertController controller;

	DismissingItemClickListener(AlertParams params, AlertController controller) {
		this.params = params;
		this.controller = controller;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		params.itemClickListener.onClick(controller.dialogInterface, position);
		if (!params.singleChoice) {
			controller.dialogInterface.dismiss();
		}
	}
}
