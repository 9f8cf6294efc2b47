/*
 * Creates a new RecentlyFriendsUserDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.RecentlyFriendsUserDao;

public final class NoticeDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new RecentlyFriendsUserDao(context);
	}

}
