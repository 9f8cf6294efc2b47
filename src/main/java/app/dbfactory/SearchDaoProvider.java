/*
 * Creates a new ImageLocalDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.ImageLocalDao;

public final class SearchDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new ImageLocalDao(context);
	}

}
