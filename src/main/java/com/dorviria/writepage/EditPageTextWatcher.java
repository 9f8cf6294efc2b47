/*
 * Hands each text change to EditPage's workerHandler as message 2928, carrying the Editable.
 */
package com.dorviria.writepage;

import android.text.Editable;
import android.text.TextWatcher;

final class EditPageTextWatcher implements TextWatcher {

	final EditPage owner;

	EditPageTextWatcher(EditPage editPage) {
		owner = editPage;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Removing queued 2928 messages first leaves at most one pending, so a burst of typing is
		// handled once; the Editable is the live text.
		owner.workerHandler.removeMessages(2928);
		owner.workerHandler.obtainMessage(2928, s).sendToTarget();
	}
}
