/*
 * Dispatches a choice from a list dialog to EditPage or SpeedActivity by index 0 to 4, then
 * dismisses the dialog for every index, including unmatched ones.
 */
package com.dorviria.writepage;

import android.content.DialogInterface;

import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.StoragePaths;

import java.io.File;

final class EditPageChoiceListener implements DialogInterface.OnClickListener {

	final EditPage owner;

	EditPageChoiceListener(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int choice) {
		switch (choice) {
		case 0:
			owner.showNoticeDialog();
			break;

		case 1:
			SpeedActivity.instance.pickImage();
			break;

		case 2:
			File photoFile = StoragePaths.getPhotoFile(owner.getContext());
			// The path is stored on the page before capture starts, so the page keeps the location
			// of the file the capture is given.
			owner.pendingValue = photoFile.getAbsolutePath();
			SpeedActivity.instance.capturePhoto(photoFile);
			break;

		case 3:
			owner.openGallery();
			break;

		case 4:
			owner.showChoiceDialog();
			break;
		}
		dialog.dismiss();
	}
}
