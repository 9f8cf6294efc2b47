package app.editor;

import android.os.Message;

import app.listdialog.ItemListener;

import com.dralenex.richeditor.NotesDraft;

import java.util.List;

/**
 * Rows of the drafts dialog: a tap loads the draft into the editor, a confirmed delete removes it
 * from the database through job 253.
 */
final class DraftSelectListener implements ItemListener
{
	final NoteEditor owner;
	private final List drafts;
	
	DraftSelectListener(NoteEditor owner, List drafts)
	{
		this.owner = owner;
		this.drafts = drafts;
	}
	@Override
	public final void onItemLongClick(int position)
	{
	}
	@Override
	public final void onItemClick(int position)
	{
		owner.loadDraft((NotesDraft) drafts.get(position));
		owner.messageDialog.dismiss();
	}
	@Override
	public final void onDeleteClick(int position)
	{
		// The row is already gone from the list view, so the list drops it at the same index.
		NotesDraft draft = (NotesDraft) drafts.remove(position);
		Message message = owner.workerHandler.obtainMessage(253, draft);
		message.sendToTarget();
	}
}
