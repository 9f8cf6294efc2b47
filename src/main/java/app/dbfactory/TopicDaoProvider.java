/*
 * Creates a new GroupDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.GroupDao;

public final class TopicDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new GroupDao(context);
	}

}
