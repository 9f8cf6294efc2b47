/*
 * Creates a new UserDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.UserDao;

public final class UserDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new UserDao(context);
	}

}
