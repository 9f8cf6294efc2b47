/*
 * Creates a new RecentlyGeoDao for the given context, which DaoProvider.getDao then opens.
 */
package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;
import app.db.RecentlyGeoDao;

public final class MediaDaoProvider extends DaoProvider {

	@Override
	public final BaseDao createDao(final Context context) {
		return new RecentlyGeoDao(context);
	}

}
