/*
 * Creates a new GeoDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.GeoDao;

public final class FavoriteDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new GeoDao(context);
	}

}
