/*
 * After each edit, sets owner.mode to the editor's current line count and sends the edited text to
 * the owner's worker handler as message 241.
 */
package app.editor;

import android.text.Editable;
import android.text.TextWatcher;

final class EditorTextWatcher implements TextWatcher
{
	final NoteEditor owner;
	
	EditorTextWatcher(NoteEditor owner)
	{
		this.owner = owner;
	}
	@Override
	public final void afterTextChanged(Editable s)
	{
		int curLines = owner.editText.getLineCount();
		if (curLines != owner.mode)
		{
			owner.mode = curLines;
		}
		// Queued 241 messages are removed first, so a burst of edits leaves a single queued 241
		// carrying the same live Editable.
		owner.workerHandler.removeMessages(241);
		owner.workerHandler.obtainMessage(241, s)
				.sendToTarget();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count)
	{
	}
}
