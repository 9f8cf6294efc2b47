/*
 * Routes clicks from the edit page toolbar to page actions, choosing the action by the clicked
 * view's numeric id. Ids not in the switch are ignored.
 */
package com.dorviria.writepage;

import android.text.Editable;
import android.view.View;

final class EditPageToolbarListener implements View.OnClickListener {
	final EditPage page;

	EditPageToolbarListener(EditPage pageIn) {
		page = pageIn;
	}

	@Override
	public final void onClick(View view) {
		// The toolbar buttons carry these numeric view ids.
		switch(view.getId()) {
			case 21: {
				page.showEmotionPicker();
				break;
			}
			case 22: {
				page.showPhotoOptions();
				break;
			}
			case 20: {
				page.showSettingsPopup();
				break;
			}
			case 19: {
				page.toggleIconRow();
				// Saves the add-layout state right after the toggle, so the saved state is the
				// toggled one.
				page.saveAddLayoutState();
				break;
			}
			case 33: {
				page.showVisibilityList();
				break;
			}
			case 34: {
				page.showTextConfirmDialog();
				break;
			}
			case 49: {
				// With multiple pictures the gallery opens; otherwise the picture preview is shown
				// instead.
				if(page.hasMultiPics()) {
					page.openGallery();
					break;
				}
				page.showPicPreview();
				break;
			}
			case 40: {
				// Inserts "##" at the selection end and puts the cursor between the two marks;
				// with the cursor at 5 the marks take positions 5 and 6 and the cursor moves to 6.
				int i = page.editText.getSelectionEnd();
				Editable e = page.editText.getText();
				e.insert(i,"##");
				page.editText.setSelection(i+1);
				break;
			}
			case 37: {
				page.confirmClearGeo();
				break;
			}
			case 41: {
				// Static call, so it does not depend on this page instance.
				EditPage.openLongNote();
				break;
			}
			case 38: {
				page.requestDraftLoad();
				break;
			}
			case 48: {
				page.showLocationPicker();
				break;
			}
			case 39: {
				page.showSendLayout();
				break;
			}
			case 51: {
				page.openMentions();
				break;
			}
		}
	}
}
