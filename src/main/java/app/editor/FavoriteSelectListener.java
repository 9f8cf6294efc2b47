package app.editor;

import app.listdialog.ItemListener;

import com.dralenex.richeditor.FavoriteEditeParams;

import java.util.List;

/**
 * Rows of the saved-styles dialog: a tap applies the style and keeps it, a confirmed delete
 * removes it from the database through job 248.
 */
final class FavoriteSelectListener implements ItemListener
{
	final NoteEditor owner;
	private final List favorites;
	
	FavoriteSelectListener(NoteEditor owner, List favorites)
	{
		this.owner = owner;
		this.favorites = favorites;
	}
	@Override
	public final void onItemLongClick(int position)
	{
	}
	@Override
	public final void onItemClick(int position)
	{
		FavoriteEditeParams favorite = (FavoriteEditeParams) favorites.get(position);
		owner.applyParams(favorite.params);
		owner.requestApplyParams();
		owner.messageDialog.dismiss();
	}
	@Override
	public final void onDeleteClick(int position)
	{
		FavoriteEditeParams favorite = (FavoriteEditeParams) favorites.remove(position);
		owner.workerHandler.obtainMessage(248, favorite).sendToTarget();
	}
}
