/*
 * Base class for the table DAOs. A subclass supplies the table name, how a model becomes
 * ContentValues, how a cursor row becomes a model, and the WHERE text that identifies one model.
 * save is an upsert: it queries with buildWhere(model), then updates or inserts. The load and
 * delete methods can add the per-user condition from extraWhere, and the load methods can add
 * ordering from orderColumn. Every query method uses dbHelper, so open() must be called first
 * unless a caller assigns dbHelper directly, as the DAOs that delegate to other DAOs do.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Data Access Object 
 * 
 */

public abstract class BaseDao {

	/**
	 * Database name passed to AppDatabaseHelper.getInstance; tableName is the table that every
	 * query in this class targets.
	 */
	public String dbName;

	/** 資料表名稱 */
	public String tableName;

	/** 表格不存在時的 Create SQL 及名稱 */
	public String createTableName, createSql;
	/**
	 * Kept so that subclasses can build the helper DAOs they delegate to.
	 */
	protected Context context;
	/** DB Helper */
	public AppDatabaseHelper dbHelper;

	public BaseDao(Context context, String tableName, String dbName) {
		// context is later handed to AppDatabaseHelper.getInstance and to helper DAOs, so a null
		// one is rejected at construction.
		if (context == null)
			throw new NullPointerException("context should not be null");
		this.context = context;
		this.dbName = dbName;
		this.tableName = tableName;
	}

	/** 打開DB */
	public final void open() {
		// Until this runs, or dbHelper is assigned, dbHelper is null and save, the load methods,
		// count2 and the delete methods cannot work.
		this.dbHelper = AppDatabaseHelper.getInstance(context, dbName);
	}

	/** Where part identifying the given model */
	public abstract String buildWhere(Object model);

	/** where part for extra condition */
	public String extraWhere() {
		// The default adds no condition; subclasses that scope rows to one user return their user
		// filter here.
		return null;
	}

	/**
	 * Build where part from a key
	 * 
	 * @param name
	 */
	public abstract String buildWhere(String name);

	/** Column to sort by in descending order, or null */
	public String orderColumn() {
		return null;
	}

	/**
	 * Deletes every non-null model in one transaction, so either all deletions commit or, if one
	 * throws, none do; a null or empty list returns without opening the database.
	 */
	public final void deleteList(List models) {
		if (models == null || models.size() <= 0)
			return;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			Iterator iter = models.iterator();
			Object model = null;
			while (iter.hasNext()) {
				model = iter.next();
				if (model != null) {
					String extra = extraWhere();
					// When extraWhere gives a condition it is joined with " and ", e.g. "m_userid
					// = 'a' and m_idstr_cur_userid = 'b'".
					db.delete(tableName, extra == null ? buildWhere(model) : new StringBuilder(String.valueOf(buildWhere(model))).append(" and ").append(extra).toString(), null);
				}
			}
			// Without this call, endTransaction in the finally block rolls back every deletion.
			db.setTransactionSuccessful();
			return;
		} finally {
			db.endTransaction();
		}
	}

	/** Save the entity */
	public long save(Object model) {
		// A null model returns -1 without touching the database.
		if (model == null) {
			return -1l;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query(tableName, null, buildWhere(model), null, null, null, null);
		// If a row matches buildWhere(model), the model is already stored: it is updated and the
		// count of changed rows is returned. Otherwise it is inserted, and the new row id is
		// returned, or -1 if the insert fails.
		if (cursor.moveToFirst()) {
			cursor.close();
			return dbHelper.getWritableDatabase().update(tableName, toValues(model), buildWhere(model), null);
		} else {
			cursor.close();
			return db.insert(tableName, null, toValues(model));
		}
	}

	/** Transforms to ContentValues for saving. */
	public abstract ContentValues toValues(Object model);

	/** @return Object parsed from cursor */
	public abstract Object fromCursor(Cursor cursor);

	public final List loadAll() {
		List entities = new ArrayList();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Rows come newest first when orderColumn names a column (e.g. "m_create_time DESC") and
		// in no set order when it returns null.
		Cursor cursor = db.query(tableName, null, null, null, null, null, orderColumn() == null ? null : new StringBuilder(String.valueOf(orderColumn())).append(" DESC").toString());
		// For an empty result, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Object entity = fromCursor(cursor);
			entities.add(entity);
			cursor.moveToNext();
		}
		cursor.close();
		return entities;
	}

	public final List loadByUser() {
		List entities = new ArrayList();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Same as loadAll but filtered by extraWhere; a null filter selects all rows.
		Cursor cursor = db.query(tableName, null, extraWhere(), null, null, null, orderColumn() == null ? null : new StringBuilder(String.valueOf(orderColumn())).append(" DESC").toString());
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Object entity = fromCursor(cursor);
			entities.add(entity);
			cursor.moveToNext();
		}
		cursor.close();
		return entities;
	}

	public final int count2() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// extraWhere is pasted into the SQL text as it stands.
		Cursor cursor = db.rawQuery("select count(*) from " + tableName + " where " + extraWhere(), null);
		int count = 0;
		if (cursor.moveToNext())
			count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	public final int deleteByKey(Object model) {
		if (model == null) {
			return -1;
		}
		// Returns the number of rows deleted, with no user filter, unlike deleteByKeyForUser.
		return dbHelper.getWritableDatabase().delete(tableName, buildWhere(model), null);
	}

	public final int deleteByKeyForUser(Object model) {
		if (model == null) {
			return -1;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		return db.delete(tableName, new StringBuilder(String.valueOf(buildWhere(model))).append(" and ").append(extraWhere()).toString(), null);
	}

}
