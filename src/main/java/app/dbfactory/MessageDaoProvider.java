/*
 * Creates a new FriendsUserDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.FriendsUserDao;

public final class MessageDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new FriendsUserDao(context);
	}
}
