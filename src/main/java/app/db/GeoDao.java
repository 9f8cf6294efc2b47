/*
 * Caches Geo location records in "GeoTable", keyed by the pair of longitude and latitude strings.
 * findByCoords reads one record by that pair, while BaseDao's save and load methods go through
 * buildWhere, toValues and fromCursor. Both read paths share parseGeo, so the column mapping lives
 * in one place. Coordinates are compared as text, so "121.5" and "121.50" are different keys.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.jalnenia.shareresdata.Geo;

/**
 * 
 * Geo 資料
 * 
 */

public final class GeoDao extends BaseDao {
	public GeoDao(Context context) {
		super(context, "GeoTable", "evrodor");
	}

	/**
	 * Uses bound ? arguments and returns the first matching record, or null when none matches;
	 * String.valueOf turns null arguments into "null".
	 */
	public final Geo findByCoords(String lng, String lat) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("GeoTable", null, "m_longitude = ? and m_latitude = ?",
				new String[] { String.valueOf(lng), String.valueOf(lat) }, null, null, null);
		Geo geo = null;
		if (cursor.moveToFirst()) {
			geo = parseGeo(cursor);
		}
		cursor.close();
		return geo;
	}

	@Override
	public final String buildWhere(Object model) {
		Geo geo = (Geo) model;
		// Same match as findByCoords, but written as escaped literals because BaseDao passes no
		// argument array, e.g. "m_longitude = '121.5' and m_latitude = '25.0'".
		return new StringBuilder("m_longitude = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(geo.longitude)))
		.append(" and m_latitude = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(geo.latitude))).toString();
	}

	@Override
	public final String buildWhere(String key) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object model) {
		Geo geo = (Geo) model;
		ContentValues values = new ContentValues();
		// Each column written here is read back by parseGeo with getString.
		values.put("m_longitude", geo.longitude);
		values.put("m_latitude", geo.latitude);
		values.put("m_city", geo.cityCode);
		values.put("m_province", geo.provinceCode);
		values.put("m_city_name", geo.cityName);
		values.put("m_province_name", geo.provinceName);
		values.put("m_address", geo.address);
		values.put("m_pinyin", geo.pinyin);
		values.put("m_more", geo.more);
		values.put("m_district_name", geo.districtName);
		values.put("m_name", geo.name);
		values.put("m_street", geo.street);
		values.put("m_tel", geo.tel);
		values.put("m_distance", geo.distance);
		values.put("m_direction", geo.direction);
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		return parseGeo(cursor);
	}

	/**
	 * Static so findByCoords and fromCursor can share it; the cursor must be positioned on a row.
	 */
	private static Geo parseGeo(Cursor cursor) {
		Geo geo = new Geo();
		geo.longitude = cursor.getString(cursor.getColumnIndex("m_longitude"));
		geo.latitude = cursor.getString(cursor.getColumnIndex("m_latitude"));
		geo.cityCode = cursor.getString(cursor.getColumnIndex("m_city"));
		geo.provinceCode = cursor.getString(cursor.getColumnIndex("m_province"));
		geo.cityName = cursor.getString(cursor.getColumnIndex("m_city_name"));
		geo.provinceName = cursor.getString(cursor.getColumnIndex("m_province_name"));
		geo.address = cursor.getString(cursor.getColumnIndex("m_address"));
		geo.pinyin = cursor.getString(cursor.getColumnIndex("m_pinyin"));
		geo.more = cursor.getString(cursor.getColumnIndex("m_more"));
		geo.districtName = cursor.getString(cursor.getColumnIndex("m_district_name"));
		geo.name = cursor.getString(cursor.getColumnIndex("m_name"));
		geo.street = cursor.getString(cursor.getColumnIndex("m_street"));
		geo.tel = cursor.getString(cursor.getColumnIndex("m_tel"));
		geo.distance = cursor.getString(cursor.getColumnIndex("m_distance"));
		geo.direction = cursor.getString(cursor.getColumnIndex("m_direction"));
		return geo;
	}
}
