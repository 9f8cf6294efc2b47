/*
 * Inserts the chosen emotion's phrase at the cursor, then rebuilds the whole text as a linked span
 * string and puts the cursor back just after the inserted phrase.
 */
package com.dorviria.writepage;

import android.text.SpannableString;

import com.jalnenia.sharecore.TextPraseUtility;

import app.emotion.EmotionBean;
import app.emotion.EmotionManager;

/**
 *  Emotion panel item click
 *
 */
final class EmotionSelectListener implements com.dorviria.emotionspage.EmotionSelectListener {

	final EditPage page;

	EmotionSelectListener(EditPage editPage) {
		page = editPage;
	}

	@Override
	public void onEmotionSelected(EmotionBean value) {
		int index = page.editText.getSelectionEnd();

		page.editText.getText().insert(index, EmotionManager.getPhraseText(value));

		String text = page.editText.getText().toString();

		// The caret is read after the insert because setText resets the selection; it is restored
		// from this value.
		int i = page.editText.getSelectionEnd();

		SpannableString spanString = TextPraseUtility.addLinks(page.context, text);

		page.editText.setText(spanString);

		page.editText.setSelection(i);
	}
}
