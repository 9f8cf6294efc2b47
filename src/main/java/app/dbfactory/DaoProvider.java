package app.dbfactory;

import android.content.Context;

import app.db.BaseDao;

public abstract class DaoProvider {

	protected DaoProvider() {
	}

	// creates the DAO and opens it before handing it out
	public final BaseDao getDao(final Context context) {
		final BaseDao dao = this.createDao(context);
		dao.open();
		return dao;
	}

	/**
	 * getDao calls open on whatever this returns, so return an unopened DAO.
	 */
	public abstract BaseDao createDao(final Context context);

}
