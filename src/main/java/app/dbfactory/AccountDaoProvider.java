/*
 * Creates a new AccountTokenDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.AccountTokenDao;
import app.db.BaseDao;

public final class AccountDaoProvider extends DaoProvider {
	@Override
	public final BaseDao createDao(final Context context) {
		return new AccountTokenDao(context);
	}
}
