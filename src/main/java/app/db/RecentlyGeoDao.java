/*
 * Records the places used when publishing. Each place's details are kept through GeoDao, while
 * RecentlyGeoTable holds only its coordinates and a timestamp. saveGeo stores the place first and
 * then the row, and reads turn the stored coordinates back into the full place through
 * GeoDao.findByCoords. getLatestGeo returns the row with the highest m_id, which toValues fills
 * with the creation time.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.StringHelper;
import com.jalnenia.shareresdata.RecentlyGeo;

// 发布定位信息Store
public final class RecentlyGeoDao extends BaseDao {

	private static final String C_ID = "m_id";
	private static final String C_CREATED_AT = "m_created_at";

	private GeoDao geoHelper;

	public RecentlyGeoDao(Context context) {
		this(context,"RecentlyGeoTable", "evrodor");
	}
	private RecentlyGeoDao(Context context,String tableName, String dbName) {
        super(context, tableName, dbName);
    }

	private RecentlyGeo parseGeo(Cursor cursor) {
		final RecentlyGeo geo = new RecentlyGeo();
		final String ll = cursor.getString(cursor.getColumnIndex("m_geo"));

		if (!TextUtils.isEmpty(ll)) {
			// m_geo holds only the coordinates of the geo entry
			String[] arr = StringHelper.parseArray(ll);
			geoHelper = new GeoDao(context);
			geoHelper.dbHelper = dbHelper;
			geo.geo = geoHelper.findByCoords(arr[0], arr[1]);
			geoHelper=null;
		}
		geo.createdAt = cursor.getLong(cursor.getColumnIndex(C_CREATED_AT));
		return geo;
	}

	/**
	 * Sorts by m_id descending and parses only the first row; an empty table returns null. The
	 * cursor is closed in finally even if parsing throws.
	 */
	public RecentlyGeo getLatestGeo() {
		RecentlyGeo geo = null;
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query(tableName, null, null, null, null, null, C_ID
				+ " DESC");
		try {
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				geo = parseGeo(cursor);
			}
		} finally {
			cursor.close();
		}
		return geo;
	}

	public long saveGeo(RecentlyGeo recentlyGeo) {
		long result = -1;
		// A null entry or a null place returns -1 and writes nothing.
		if (null == recentlyGeo || null == recentlyGeo.geo) {
			return result;
		}
		geoHelper = new GeoDao(context);
		geoHelper.dbHelper = dbHelper;
		geoHelper.save(recentlyGeo.geo);
		result = super.save(recentlyGeo);
		return result;
	}

	@Override
	public String buildWhere(String where) {
		return null;
	}

	@Override
	public String buildWhere(Object t) {
		RecentlyGeo item=(RecentlyGeo) t;
		// Matches on m_id using createdAt, since toValues stores the creation time as the id.
		String where = C_ID + " = '" + item.createdAt + "'";
		return where;
	}

	@Override
	public ContentValues toValues(Object t) {
		RecentlyGeo item=(RecentlyGeo) t;
		final ContentValues values = new ContentValues();
		values.put(C_CREATED_AT, item.createdAt);
		// The autoincrement key is overwritten with the timestamp. Example: saves at 1000 and then
		// 2000 make getLatestGeo return the 2000 entry.
		values.put(C_ID, item.createdAt);
		values.put("m_geo", item.geo == null ? null : item.geo.getCoordinatesString());
		return values;
	}

	@Override
	public Object fromCursor(Cursor c) {
		return parseGeo(c);
	}

	@Override
	public long save(Object t) {
		// Sends every save through saveGeo, so the place is always stored before its row.
		return saveGeo((RecentlyGeo)t);
	}
}
