/*
 * Creates a new NotesDraftDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.NotesDraftDao;

public final class FriendDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new NotesDraftDao(context);
	}

}
