/*
 * Creates a new EditPostDraftDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.EditPostDraftDao;

public final class TimelineDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new EditPostDraftDao(context);
	}

}
