package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalnenia.shareresdata.User;

/**
 * Persists User rows in UserTable and looks them up by m_idstr. A user's nested status lives in
 * StatusDao's table, and only its d field is kept here in m_status.
 */
public final class UserDao extends BaseDao {
	private StatusDao statusCodec;

	public UserDao(final Context context) {
		this(context, "UserTable", "evrodor");
	}

	/**
	 * The table name is fixed to UserTable whatever is passed in. Every column is declared text,
	 * so numbers and flags are stored as text and converted back when read.
	 */
	private UserDao(final Context context, final String createTableName, final String dbName) {
		super(context, createTableName, dbName);
		this.createTableName = "UserTable";
		this.createSql = "CREATE TABLE IF NOT EXISTS " + this.createTableName + "(" + "m_id text primary key,"
				+ "m_idstr text," + "m_screen_name text," + "m_name text," + "m_province text," + "m_city text,"
				+ "m_location text," + "m_description  text," + "m_url text," + "m_profile_image_url text,"
				+ "m_profile_url text," + "m_domain text," + "m_weihao text," + "m_gender text,"
				+ "m_followers_count  text," + "m_friends_count text," + "m_statuses_count text,"
				+ "m_favourites_count text," + "m_created_at text," + "m_following text," + "m_allow_all_act_msg text,"
				+ "m_geo_enabled  text," + "m_verified text," + "m_verified_type text," + "m_remark text,"
				+ "m_status text," + "m_allow_all_comment text," + "m_avatar_large  text," + "m_avatar_hd text,"
				+ "m_verified_reason text," + "m_follow_me text," + "m_online_status text,"
				+ "m_bi_followers_count text," + "m_lang text" + ")";
	}

	/**
	 * The status is saved first through a StatusDao so that the m_status key written by toValues
	 * refers to a stored row. A null user, or one without a status, skips that step and goes
	 * straight to the base save.
	 */
	public final long saveUser(final User user) {
		if (user != null && user.z_3 != null) {
			this.statusCodec = new StatusDao(this.context);
			// Shares this DAO's helper so the status is written to the same database.
			this.statusCodec.dbHelper = this.dbHelper;
			this.statusCodec.saveStatus(user.z_3);
			// statusCodec only holds a DAO for the length of one call.
			this.statusCodec = null;
		}

		return super.save(user);
	}

	/**
	 * Returns null for a null or empty id and when no row matches. If several rows match, only the
	 * first is read.
	 */
	public final User loadUser(final String idstr) {
		User user = null;
		if (TextUtils.isEmpty(idstr)) {
			return user;
		}

		final SQLiteDatabase database = dbHelper.open();

		// Null columns selects every column. The where clause comes from the quote-escaping
		// buildWhere.
		final Cursor cursor = database.query("UserTable", null, this.buildWhere(idstr), null, null, null, null);
		if (cursor.moveToFirst()) {
			user = this.readUser(cursor);
		}

		cursor.close();

		return user;
	}

	@Override
	public final ContentValues toValues(final Object user) {
		final ContentValues values = new ContentValues();
		values.put("m_id", ((User) user).a);
		values.put("m_idstr", ((User) user).b);
		values.put("m_screen_name", ((User) user).c);
		values.put("m_name", ((User) user).d);
		values.put("m_province", ((User) user).e);
		values.put("m_city", ((User) user).f);
		values.put("m_location", ((User) user).g);
		values.put("m_description", ((User) user).h);
		values.put("m_url", ((User) user).i);
		values.put("m_profile_image_url", ((User) user).j);
		values.put("m_profile_url", ((User) user).k);
		values.put("m_domain", ((User) user).l);
		values.put("m_weihao", ((User) user).m_3);
		values.put("m_gender", ((User) user).n);
		values.put("m_followers_count", ((User) user).o);
		values.put("m_friends_count", ((User) user).p);
		values.put("m_statuses_count", ((User) user).q);
		values.put("m_favourites_count", ((User) user).r);
		values.put("m_created_at", ((User) user).s);
		values.put("m_following", ((User) user).t);
		values.put("m_allow_all_act_msg", ((User) user).u);
		values.put("m_geo_enabled", ((User) user).v);
		values.put("m_verified", ((User) user).w);
		values.put("m_verified_type", ((User) user).x);
		values.put("m_remark", ((User) user).y);
		values.put("m_status", ((User) user).z_3 == null ? null : ((User) user).z_3.d);
		values.put("m_allow_all_comment", ((User) user).A);
		values.put("m_avatar_large", ((User) user).B);
		values.put("m_avatar_hd", ((User) user).C);
		values.put("m_verified_reason", ((User) user).D);
		values.put("m_follow_me", ((User) user).E);
		values.put("m_online_status", ((User) user).F);
		values.put("m_bi_followers_count", ((User) user).G);
		values.put("m_lang", ((User) user).H);
		return values;
	}

	@Override
	public final Object fromCursor(final Cursor cursor) {
		return this.readUser(cursor);
	}

	@Override
	public final long save(final Object user) {
		return this.saveUser((User) user);
	}

	@Override
	public final String buildWhere(final Object user) {
		// quotes are doubled so the id cannot break out of the SQL literal
		return "m_idstr = '" + String.valueOf(((User) user).b).replace("'", "''") + "'";
	}

	@Override
	public final String buildWhere(final String userIdStr) {
		return "m_idstr = '" + String.valueOf(userIdStr).replace("'", "''") + "'";
	}

	/**
	 * Reads the cursor's current row. Columns stored as text are read back with getInt and
	 * getLong, which depends on SQLite's conversion.
	 */
	public final User readUser(final Cursor cursor) {
		final User user = new User();
		user.a = cursor.getLong(cursor.getColumnIndex("m_id"));
		user.b = cursor.getString(cursor.getColumnIndex("m_idstr"));
		user.c = cursor.getString(cursor.getColumnIndex("m_screen_name"));
		user.d = cursor.getString(cursor.getColumnIndex("m_name"));
		user.e = cursor.getInt(cursor.getColumnIndex("m_province"));
		user.f = cursor.getInt(cursor.getColumnIndex("m_city"));
		user.g = cursor.getString(cursor.getColumnIndex("m_location"));
		user.h = cursor.getString(cursor.getColumnIndex("m_description"));
		user.i = cursor.getString(cursor.getColumnIndex("m_url"));
		user.j = cursor.getString(cursor.getColumnIndex("m_profile_image_url"));
		user.k = cursor.getString(cursor.getColumnIndex("m_profile_url"));
		user.l = cursor.getString(cursor.getColumnIndex("m_domain"));
		user.m_3 = cursor.getString(cursor.getColumnIndex("m_weihao"));
		user.n = cursor.getString(cursor.getColumnIndex("m_gender"));
		user.o = cursor.getInt(cursor.getColumnIndex("m_followers_count"));
		user.p = cursor.getInt(cursor.getColumnIndex("m_friends_count"));
		user.q = cursor.getInt(cursor.getColumnIndex("m_statuses_count"));
		user.r = cursor.getInt(cursor.getColumnIndex("m_favourites_count"));
		user.s = cursor.getString(cursor.getColumnIndex("m_created_at"));
		user.t = cursor.getString(cursor.getColumnIndex("m_following")) == "true" ? true : false;
		user.u = cursor.getString(cursor.getColumnIndex("m_allow_all_act_msg")) == "true" ? true : false;
		user.v = cursor.getString(cursor.getColumnIndex("m_geo_enabled")) == "true" ? true : false;
		user.w = cursor.getString(cursor.getColumnIndex("m_verified")) == "true" ? true : false;
		user.x = cursor.getInt(cursor.getColumnIndex("m_verified_type"));
		user.y = cursor.getString(cursor.getColumnIndex("m_remark"));
		// m_status holds the status key. Null or empty means the user had no status when saved.
		final String statusIdStr = cursor.getString(cursor.getColumnIndex("m_status"));
		if (TextUtils.isEmpty(statusIdStr)) {
			user.z_3 = null;
		} else {
			this.statusCodec = new StatusDao(this.context);
			this.statusCodec.dbHelper = this.dbHelper;
			user.z_3 = this.statusCodec.getStatus(statusIdStr);
			this.statusCodec = null;
		}

		user.A = cursor.getString(cursor.getColumnIndex("m_allow_all_comment")) == "true" ? true : false;
		user.B = cursor.getString(cursor.getColumnIndex("m_avatar_large"));
		user.C = cursor.getString(cursor.getColumnIndex("m_avatar_hd"));
		user.D = cursor.getString(cursor.getColumnIndex("m_verified_reason"));
		user.E = cursor.getString(cursor.getColumnIndex("m_follow_me")) == "true" ? true : false;
		user.F = cursor.getInt(cursor.getColumnIndex("m_online_status"));
		user.G = cursor.getInt(cursor.getColumnIndex("m_bi_followers_count"));
		user.H = cursor.getString(cursor.getColumnIndex("m_lang"));

		return user;
	}
}
