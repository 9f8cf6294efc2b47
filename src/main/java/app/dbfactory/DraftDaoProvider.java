/*
 * Creates a new FavoriteParamsDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.FavoriteParamsDao;

public final class DraftDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new FavoriteParamsDao(context);
	}

}
