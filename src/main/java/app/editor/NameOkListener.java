package app.editor;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.db.DatabaseManager;

import com.dralenex.richeditor.FavoriteEditeParams;

/**
 * OK of the style-name dialog: saves the current style under the typed name, or under the hint
 * when nothing was typed.
 */
final class NameOkListener implements View.OnClickListener
{
	final NoteEditor owner;
	private final EditText nameView;
	
	NameOkListener(NoteEditor owner, EditText nameView)
	{
		this.owner = owner;
		this.nameView = nameView;
	}
	@Override
	public final void onClick(View v)
	{
		String name = nameView.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			name = nameView.getHint().toString();
		}
		FavoriteEditeParams favorite = new FavoriteEditeParams(owner.params);
		favorite.name = name;
		DatabaseManager.getInstance(owner.getContext()).saveFavorite(favorite);
		owner.messageDialog.dismiss();
	}
}
