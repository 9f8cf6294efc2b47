/*
 * Removes the page's image on click: clears the picture path and the preview bitmap, drops
 * picPaths, pushes both values back through the setters, then refreshes the hint label.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

final class EditPageRemoveImageListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageRemoveImageListener(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.clearPicPath();
		owner.picImageView.setImageBitmap(null);
		owner.picPaths = null;
		// Runs after clearPicPath, so the setter receives picPath as clearPicPath left it.
		owner.setPicPath(owner.picPath);
		owner.setPicPaths(owner.picPaths);
		owner.updateHintLabel();
	}
}
