/*
 * Creates a new TimeLineDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.TimeLineDao;

public final class CommentDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new TimeLineDao(context);
	}

}
