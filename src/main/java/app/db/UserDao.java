/*
 * A save writes the user's nested status first, through a short-lived StatusDao that borrows this
 * DAO's dbHelper, and then hands the user to the base class save. A load turns the first matching
 * row into a User with readUser, which fetches the status again the same way. The base-class hooks
 * lead into the same two paths: save goes to saveUser and fromCursor goes to readUser, so every
 * save and read here handles the status too.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalnenia.shareresdata.User;

/**
 * Persists User rows in UserTable and looks them up by m_idstr. A user's nested status lives in
 * StatusDao's table, and only its idstr is kept here in m_status.
 */
public final class UserDao extends BaseDao {
	/**
	 * Set only while a nested status is being saved or read. It is created for each use and set
	 * back to null right after, so no StatusDao is held between calls.
	 */
	private StatusDao statusCodec;

	public UserDao(final Context context) {
		// Passes fixed table and database names to the private constructor, which builds the
		// schema.
		this(context, "UserTable", "evrodor");
	}

	private UserDao(final Context context, final String createTableName, final String dbName) {
		super(context, createTableName, dbName);
		// Reassigned as a literal, so the table name is UserTable whatever was passed in. loadUser
		// also names UserTable literally, so the two must stay in step.
		this.createTableName = "UserTable";
		// Every column is declared text and m_id is the primary key. Numbers and flags are read
		// back with getInt/getLong, and SQLite converts stored text such as "42" to 42. A true
		// flag is bound as 1, kept as text "1", and read back as 1, which readUser turns into
		// true. Column names here must match the keys in toValues and readUser exactly.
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
	 * A null user, or one without a status, skips the status step. The return value is whatever
	 * the base class save gives for the user.
	 */
	public final long saveUser(final User user) {
		if (user != null && user.status != null) {
			this.statusCodec = new StatusDao(this.context);
			// Shares this DAO's dbHelper so the status goes to the same database as the user row.
			this.statusCodec.dbHelper = this.dbHelper;
			this.statusCodec.saveStatus(user.status);
			this.statusCodec = null;
		}

		return super.save(user);
	}

	/**
	 * Returns null for a null or empty idstr without touching the database. Otherwise it returns
	 * the first row whose m_idstr matches, or null when none does.
	 */
	public final User loadUser(final String idstr) {
		User user = null;
		if (TextUtils.isEmpty(idstr)) {
			return user;
		}

		final SQLiteDatabase database = dbHelper.getWritableDatabase();

		// Null columns select every column, which readUser needs since it looks each one up by
		// name.
		final Cursor cursor = database.query("UserTable", null, this.buildWhere(idstr), null, null, null, null);
		if (cursor.moveToFirst()) {
			user = this.readUser(cursor);
		}

		// Closed only after readUser has copied the row and finished any nested status lookup.
		cursor.close();

		return user;
	}

	@Override
	public final ContentValues toValues(final Object user) {
		final ContentValues values = new ContentValues();
		values.put("m_id", ((User) user).id);
		values.put("m_idstr", ((User) user).idstr);
		values.put("m_screen_name", ((User) user).screenName);
		values.put("m_name", ((User) user).name);
		values.put("m_province", ((User) user).province);
		values.put("m_city", ((User) user).city);
		values.put("m_location", ((User) user).location);
		values.put("m_description", ((User) user).description);
		values.put("m_url", ((User) user).url);
		values.put("m_profile_image_url", ((User) user).profileImageUrl);
		values.put("m_profile_url", ((User) user).profileUrl);
		values.put("m_domain", ((User) user).domain);
		values.put("m_weihao", ((User) user).weihao);
		values.put("m_gender", ((User) user).gender);
		values.put("m_followers_count", ((User) user).followersCount);
		values.put("m_friends_count", ((User) user).friendsCount);
		values.put("m_statuses_count", ((User) user).statusesCount);
		values.put("m_favourites_count", ((User) user).favouritesCount);
		values.put("m_created_at", ((User) user).createdAt);
		values.put("m_following", ((User) user).following);
		values.put("m_allow_all_act_msg", ((User) user).allowAllActMsg);
		values.put("m_geo_enabled", ((User) user).geoEnabled);
		values.put("m_verified", ((User) user).verified);
		values.put("m_verified_type", ((User) user).verifiedType);
		values.put("m_remark", ((User) user).remark);
		// A null status becomes a null column, which readUser maps back to a null status.
		values.put("m_status", ((User) user).status == null ? null : ((User) user).status.idstr);
		values.put("m_allow_all_comment", ((User) user).allowAllComment);
		values.put("m_avatar_large", ((User) user).avatarLarge);
		values.put("m_avatar_hd", ((User) user).avatarHd);
		values.put("m_verified_reason", ((User) user).verifiedReason);
		values.put("m_follow_me", ((User) user).followMe);
		values.put("m_online_status", ((User) user).onlineStatus);
		values.put("m_bi_followers_count", ((User) user).biFollowersCount);
		values.put("m_lang", ((User) user).lang);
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
		return "m_idstr = '" + String.valueOf(((User) user).idstr).replace("'", "''") + "'";
	}

	@Override
	public final String buildWhere(final String userIdStr) {
		return "m_idstr = '" + String.valueOf(userIdStr).replace("'", "''") + "'";
	}

	/**
	 * Copies the cursor's current row into a new User, so the caller must have moved onto a row
	 * first. getColumnIndex gives -1 for an absent column, and reading index -1 fails, so the
	 * cursor must cover all of UserTable's columns.
	 */
	public final User readUser(final Cursor cursor) {
		final User user = new User();
		user.id = cursor.getLong(cursor.getColumnIndex("m_id"));
		user.idstr = cursor.getString(cursor.getColumnIndex("m_idstr"));
		user.screenName = cursor.getString(cursor.getColumnIndex("m_screen_name"));
		user.name = cursor.getString(cursor.getColumnIndex("m_name"));
		user.province = cursor.getInt(cursor.getColumnIndex("m_province"));
		user.city = cursor.getInt(cursor.getColumnIndex("m_city"));
		user.location = cursor.getString(cursor.getColumnIndex("m_location"));
		user.description = cursor.getString(cursor.getColumnIndex("m_description"));
		user.url = cursor.getString(cursor.getColumnIndex("m_url"));
		user.profileImageUrl = cursor.getString(cursor.getColumnIndex("m_profile_image_url"));
		user.profileUrl = cursor.getString(cursor.getColumnIndex("m_profile_url"));
		user.domain = cursor.getString(cursor.getColumnIndex("m_domain"));
		user.weihao = cursor.getString(cursor.getColumnIndex("m_weihao"));
		user.gender = cursor.getString(cursor.getColumnIndex("m_gender"));
		user.followersCount = cursor.getInt(cursor.getColumnIndex("m_followers_count"));
		user.friendsCount = cursor.getInt(cursor.getColumnIndex("m_friends_count"));
		user.statusesCount = cursor.getInt(cursor.getColumnIndex("m_statuses_count"));
		user.favouritesCount = cursor.getInt(cursor.getColumnIndex("m_favourites_count"));
		user.createdAt = cursor.getString(cursor.getColumnIndex("m_created_at"));
		// Flags come back as integers, and any nonzero value counts as true.
		user.following = cursor.getInt(cursor.getColumnIndex("m_following")) != 0;
		user.allowAllActMsg = cursor.getInt(cursor.getColumnIndex("m_allow_all_act_msg")) != 0;
		user.geoEnabled = cursor.getInt(cursor.getColumnIndex("m_geo_enabled")) != 0;
		user.verified = cursor.getInt(cursor.getColumnIndex("m_verified")) != 0;
		user.verifiedType = cursor.getInt(cursor.getColumnIndex("m_verified_type"));
		user.remark = cursor.getString(cursor.getColumnIndex("m_remark"));
		final String statusIdStr = cursor.getString(cursor.getColumnIndex("m_status"));
		// An empty or null status id means no status was stored, so no StatusDao lookup is made.
		if (TextUtils.isEmpty(statusIdStr)) {
			user.status = null;
		} else {
			this.statusCodec = new StatusDao(this.context);
			this.statusCodec.dbHelper = this.dbHelper;
			// Looks the status up by id through a StatusDao on the same dbHelper, then clears the
			// field.
			user.status = this.statusCodec.getStatus(statusIdStr);
			this.statusCodec = null;
		}

		user.allowAllComment = cursor.getInt(cursor.getColumnIndex("m_allow_all_comment")) != 0;
		user.avatarLarge = cursor.getString(cursor.getColumnIndex("m_avatar_large"));
		user.avatarHd = cursor.getString(cursor.getColumnIndex("m_avatar_hd"));
		user.verifiedReason = cursor.getString(cursor.getColumnIndex("m_verified_reason"));
		user.followMe = cursor.getInt(cursor.getColumnIndex("m_follow_me")) != 0;
		user.onlineStatus = cursor.getInt(cursor.getColumnIndex("m_online_status"));
		user.biFollowersCount = cursor.getInt(cursor.getColumnIndex("m_bi_followers_count"));
		user.lang = cursor.getString(cursor.getColumnIndex("m_lang"));

		return user;
	}
}
