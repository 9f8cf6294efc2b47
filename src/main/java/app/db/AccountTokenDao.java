/*
 * Maps AccessToken objects to rows of the "AccountTable" table and back, for BaseDao's save, load
 * and delete methods. The access token, app name, app key, app secret and redirect URI pass
 * through ScreenUtils.encodeWithFingerprint, keyed by the table name, before they are written, and
 * through decodeWithFingerprint when they are read. Expiry times, uid, bind time and auth type are
 * stored as they are. Rows are matched on the encoded access token, so buildWhere must encode its
 * key the same way toValues does, or a saved row would never be found again.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;

import social.enums.OauthType;

/**
 * 
 * Token 的 Data Access Object，含 app key 與 app secret
 * 
 */

public final class AccountTokenDao extends BaseDao {
	/**
	 * Every DAO here opens the same "evrodor" database, and only the table name differs.
	 */
	public AccountTokenDao(Context context) {
		// tableName is what BaseDao queries, while createTableName and createSql hold the table to
		// create when it is absent; here both name the same table.
		super(context, "AccountTable", "evrodor");
		createTableName = "AccountTable";
		// m_access_token is the primary key, so two tokens with the same encoded value share one
		// row, and BaseDao.save updates that row instead of inserting a second one.
		createSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append("AccountTable").append("(")
				.append("m_access_token").append(" text primary key,").append("m_expires_in").append(" text,").append("m_remind_in").append(" text,").append("m_uid").append(" text,")
				.append("m_bind_time").append(" text,").append("m_app_name").append(" text,").append("m_app_key").append(" text,").append("m_app_secret").append(" text,")
				.append("m_redirect_uri").append(" text,").append("m_auth_type").append(" integer").append(")").toString();
	}

	/**
	 * Static, so a cursor row can be turned into a token without a DAO instance; the cursor must
	 * already be positioned on a row.
	 */
	public static AccessToken parseToken(Cursor cursor) {
		Constants constants = new Constants();
		AccessToken token = new AccessToken(constants);
		// Each encoded column is decoded with the same "AccountTable" argument that toValues used
		// when writing it.
		token.accessToken = ScreenUtils.decodeWithFingerprint("AccountTable", cursor.getString(cursor.getColumnIndex("m_access_token")));
		token.expiresIn = cursor.getLong(cursor.getColumnIndex("m_expires_in"));
		token.remindIn = cursor.getLong(cursor.getColumnIndex("m_remind_in"));
		token.uid = cursor.getString(cursor.getColumnIndex("m_uid"));
		token.bindTime = cursor.getLong(cursor.getColumnIndex("m_bind_time"));
		token.constants.appName = ScreenUtils.decodeWithFingerprint("AccountTable", cursor.getString(cursor.getColumnIndex("m_app_name")));
		token.constants.appKey = ScreenUtils.decodeWithFingerprint("AccountTable", cursor.getString(cursor.getColumnIndex("m_app_key")));
		token.constants.appSecret = ScreenUtils.decodeWithFingerprint("AccountTable", cursor.getString(cursor.getColumnIndex("m_app_secret")));
		token.constants.redirectUri = ScreenUtils.decodeWithFingerprint("AccountTable", cursor.getString(cursor.getColumnIndex("m_redirect_uri")));
		// m_auth_type holds the int from OauthType.getValue, and fromValue turns it back into the
		// enum.
		token.constants.authType = OauthType.fromValue(cursor.getInt(cursor.getColumnIndex("m_auth_type")));
		return token;
	}

	@Override
	public final String buildWhere(Object model) {
		AccessToken token = (AccessToken) model;
		// The token is encoded before escaping because the column holds the encoded form, not the
		// raw token; String.valueOf turns a null result into the text "null".
		return new StringBuilder("m_access_token = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(ScreenUtils.encodeWithFingerprint("AccountTable", token.accessToken)))).toString();
	}

	@Override
	public final String buildWhere(String key) {
		return new StringBuilder("m_access_token = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(ScreenUtils.encodeWithFingerprint("AccountTable", key)))).toString();
	}

	@Override
	public final ContentValues toValues(Object model) {
		AccessToken token = (AccessToken) model;
		ContentValues values = new ContentValues();
		values.put("m_access_token", ScreenUtils.encodeWithFingerprint("AccountTable", token.accessToken));
		values.put("m_expires_in", token.expiresIn);
		values.put("m_remind_in", token.remindIn);
		values.put("m_uid", token.uid);
		values.put("m_bind_time", token.bindTime);
		values.put("m_app_name", ScreenUtils.encodeWithFingerprint("AccountTable", token.constants.appName));
		values.put("m_app_key", ScreenUtils.encodeWithFingerprint("AccountTable", token.constants.appKey));
		values.put("m_app_secret", ScreenUtils.encodeWithFingerprint("AccountTable", token.constants.appSecret));
		values.put("m_redirect_uri", ScreenUtils.encodeWithFingerprint("AccountTable", token.constants.redirectUri));
		// authType must be non-null here, since getValue is called on it.
		values.put("m_auth_type", token.constants.authType.getValue());
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		return parseToken(cursor);
	}
}
