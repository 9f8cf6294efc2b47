/*
 * Stores Status objects in StatusTable, flattening linked objects to keys: the user becomes its
 * idstr, the geo its coordinates string, the retweeted status its idstr, and visibility and ad
 * info become JSON text. saveStatus writes the user, geo and retweeted status first, through
 * helper DAOs that borrow this DAO's dbHelper, and then the status row itself. toStatus reverses
 * this, reloading the user and geo and recursing through getStatus for the retweet. Rows are
 * matched by m_idstr and ordered by m_id.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.util.StringHelper;

import com.jalnenia.shareresdata.AdInfo;
import com.jalnenia.shareresdata.Status;
import com.jalnenia.shareresdata.Visible;

import java.util.Arrays;

public final class StatusDao extends BaseDao {

	/**
	 * Recreated each time they are needed and pointed at this DAO's dbHelper; toStatus clears them
	 * after each lookup.
	 */
	private UserDao userDao;
	private GeoDao geoDao;

	public StatusDao(Context context) {
		this(context, "StatusTable", "evrodor");
	}

	private StatusDao(Context context, String tableName, String s) {
		super(context, tableName, s);
	}

	@Override
	public final String buildWhere(Object obj) {
		// Escapes idstr as an SQL literal; String.valueOf makes a null idstr the quoted text
		// 'null'.
		Status entity = (Status) obj;
		return "m_idstr = " + DatabaseUtils.sqlEscapeString(String.valueOf(entity.idstr));
	}

	@Override
	public final String buildWhere(String where) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object obj) {
		Status entity = (Status) obj;
		ContentValues cv = new ContentValues();
		cv.put("m_created_at", entity.createdAt);
		cv.put("m_id", Long.valueOf(entity.id));
		cv.put("m_mid", Long.valueOf(entity.mid));
		cv.put("m_idstr", entity.idstr);
		cv.put("m_text", entity.text);
		cv.put("m_source", entity.source);
		cv.put("m_favorited", Boolean.valueOf(entity.favorited));
		cv.put("m_truncated", Boolean.valueOf(entity.truncated));
		cv.put("m_in_reply_to_status_id", entity.inReplyToStatusId);
		cv.put("m_in_reply_to_user_id", entity.inReplyToUserId);
		cv.put("m_in_reply_to_screen_name", entity.inReplyToScreenName);
		cv.put("m_thumbnail_pic", entity.thumbnailPic);
		cv.put("m_bmiddle_pic", entity.bmiddlePic);
		cv.put("m_original_pic", entity.originalPic);
		// Nested objects are stored only as references to rows saved elsewhere; saveStatus writes
		// those rows before this one.
		cv.put("m_geo", entity.geo == null ? null : entity.geo.getCoordinatesString());
		cv.put("m_user", entity.user == null ? null : entity.user.idstr);
		cv.put("m_retweeted_status", entity.retweetedStatus == null ? null : entity.retweetedStatus.idstr);
		cv.put("m_reposts_count", Integer.valueOf(entity.repostsCount));
		cv.put("m_comments_count", Integer.valueOf(entity.commentsCount));
		cv.put("m_attitudes_count", Integer.valueOf(entity.attitudesCount));
		cv.put("m_mlevel", Integer.valueOf(entity.mlevel));
		cv.put("m_visible", entity.visible == null ? null : entity.visible.toJson());
		// Arrays.toString gives "[a, b]" for two urls and the text "null" for a null array;
		// toStatus reads the column back through StringHelper.parseArray.
		cv.put("m_pic_urls", Arrays.toString(entity.picUrls));
		cv.put("m_ad", entity.ad == null ? null : entity.ad.toJsonString());
		return cv;
	}

	/**
	 * Queries by m_idstr with a bound argument and converts only the first match, returning null
	 * when none exists.
	 */
	public final Status getStatus(String idstr) {
		Status status = null;
		SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
		Cursor cursor = sqLiteDatabase.query("StatusTable", null, "m_idstr = ?", new String[] { String.valueOf(idstr) }, null, null, null);
		if (cursor.moveToFirst()) {
			status = toStatus(cursor);
		}
		cursor.close();
		return status;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		return toStatus(cursor);
	}

	/**
	 * Columns are looked up by name, so the cursor must come from a query that selects every
	 * StatusTable column used here.
	 */
	private Status toStatus(Cursor cursor) {
		Status status = new Status();
		int num = cursor.getColumnIndex("m_id");
		status.id = cursor.getLong(num);
		num = cursor.getColumnIndex("m_created_at");
		status.createdAt = cursor.getString(num);
		num = cursor.getColumnIndex("m_mid");
		status.mid = cursor.getLong(num);
		num = cursor.getColumnIndex("m_idstr");
		status.idstr = cursor.getString(num);
		num = cursor.getColumnIndex("m_text");
		status.text = cursor.getString(num);
		num = cursor.getColumnIndex("m_source");
		status.source = cursor.getString(num);
		// booleans are stored as 1/0
		num = cursor.getColumnIndex("m_favorited");
		status.favorited = cursor.getInt(num) != 0;
		num = cursor.getColumnIndex("m_truncated");
		status.truncated = cursor.getInt(num) != 0;
		num = cursor.getColumnIndex("m_in_reply_to_status_id");
		status.inReplyToStatusId = cursor.getString(num);
		num = cursor.getColumnIndex("m_in_reply_to_user_id");
		status.inReplyToUserId = cursor.getString(num);
		num = cursor.getColumnIndex("m_in_reply_to_screen_name");
		status.inReplyToScreenName = cursor.getString(num);
		num = cursor.getColumnIndex("m_thumbnail_pic");
		status.thumbnailPic = cursor.getString(num);
		num = cursor.getColumnIndex("m_bmiddle_pic");
		status.bmiddlePic = cursor.getString(num);
		num = cursor.getColumnIndex("m_original_pic");
		status.originalPic = cursor.getString(num);
		num = cursor.getColumnIndex("m_geo");
		String data = cursor.getString(num);
		if (!TextUtils.isEmpty(data)) {
			// The first two parsed elements are used as latitude and then longitude, the same
			// order DatabaseManager.findGeo passes to findByCoords.
			String[] array = StringHelper.parseArray(data);
			geoDao = new GeoDao(context);
			geoDao.dbHelper = this.dbHelper;
			status.geo = geoDao.findByCoords(array[0], array[1]);
			geoDao = null;
		}
		num = cursor.getColumnIndex("m_user");
		String user = cursor.getString(num);
		if (!TextUtils.isEmpty(user)) {
			userDao = new UserDao(context);
			userDao.dbHelper = dbHelper;
			status.user = userDao.loadUser(user);
			userDao = null;
		}
		num = cursor.getColumnIndex("m_retweeted_status");
		String retweetedStatus = cursor.getString(num);
		if (!TextUtils.isEmpty(retweetedStatus)) {
			// Resolves the retweet by recursing through getStatus, which calls toStatus again;
			// each level of nesting costs one more query.
			status.retweetedStatus = getStatus(retweetedStatus);
		}
		num = cursor.getColumnIndex("m_reposts_count");
		status.repostsCount = cursor.getInt(num);
		num = cursor.getColumnIndex("m_comments_count");
		status.commentsCount = cursor.getInt(num);
		num = cursor.getColumnIndex("m_attitudes_count");
		status.attitudesCount = cursor.getInt(num);
		num = cursor.getColumnIndex("m_mlevel");
		status.mlevel = cursor.getInt(num);
		num = cursor.getColumnIndex("m_visible");
		String visible = cursor.getString(num);
		if (!TextUtils.isEmpty(visible)) {
			status.visible = new Visible(visible);
		}
		num = cursor.getColumnIndex("m_pic_urls");
		String str = cursor.getString(num);
		if (!TextUtils.isEmpty(str)) {
			status.picUrls = StringHelper.parseArray(str);
		}
		num = cursor.getColumnIndex("m_ad");
		String ad = cursor.getString(num);
		if (!TextUtils.isEmpty(ad)) {
			status.ad = new AdInfo(ad);
		}
		return status;
	}

	@Override
	public final long save(Object obj) {
		return saveStatus((Status) obj);
	}

	/**
	 * Saves depth-first: the retweeted status goes through this method before the outer row, so
	 * within one call each stored m_retweeted_status points at a row written earlier.
	 */
	public final long saveStatus(Status status) {
		if (status != null && status.user != null) {
			userDao = new UserDao(context);
			userDao.dbHelper = dbHelper;
			userDao.saveUser(status.user);
		}
		if (status != null && status.geo != null) {
			geoDao = new GeoDao(context);
			geoDao.dbHelper = dbHelper;
			geoDao.save(status.geo);
		}
		if (status != null && status.retweetedStatus != null) {
			saveStatus(status.retweetedStatus);
		}
		return super.save(status);
	}

	@Override
	public final String orderColumn() {
		return "m_id";
	}

}
