/*
 * Creates a new PostDataDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.PostDataDao;

public final class GroupDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new PostDataDao(context);
	}

}
