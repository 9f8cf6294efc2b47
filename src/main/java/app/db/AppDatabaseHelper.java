/*
 * Defines the schema of the app's single database as one shared instance on top of
 * BaseDatabaseHelper. The constructor fills two matching lists of SQL, one of CREATE statements
 * and one of DROP statements, but only when the database name is "evrodor". Any other name gets
 * empty lists, so creating or upgrading that database runs no statements. BaseDatabaseHelper calls
 * onCreate when a newly opened file reports version 0 and onUpgrade when the stored version
 * differs from its own. Both run inside one transaction, so a statement that fails rolls back the
 * whole schema change.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppDatabaseHelper extends BaseDatabaseHelper {


	/**
	 * Shared by every caller for the life of the process; once set it is never replaced, so the
	 * name given on the first call is the one that sticks.
	 */
	private static AppDatabaseHelper instance = null;
	private List createStatements = null;
	private List dropStatements = null;

	/**
	 * Synchronized so that two threads cannot both see null and build two helpers. Example:
	 * getInstance(ctx, "evrodor") and then getInstance(ctx, "other") both return the helper bound
	 * to "evrodor".
	 */
	public static synchronized AppDatabaseHelper getInstance(Context context,
                                                             String name) {
		if (instance == null) {
			instance = new AppDatabaseHelper(context, name);
		}
		return instance;
	}

	private AppDatabaseHelper(Context context, String name) {
		super(context, name);
		// Only this exact name gets tables; the string is compared as it stands.
		if ("evrodor".equals(name)) {
			createStatements = new ArrayList();
			createStatements.add("CREATE TABLE IF NOT EXISTS AccountTable(m_access_token text primary key,m_expires_in text,m_remind_in text,m_uid text,m_bind_time text,m_app_name text,m_app_key text,m_app_secret text,m_redirect_uri text,m_auth_type integer)");
			createStatements.add("CREATE TABLE IF NOT EXISTS UserTable(m_id text primary key,m_idstr text,m_screen_name text,m_name text,m_province text,m_city text,m_location text,m_description  text,m_url text,m_profile_image_url text,m_profile_url text,m_domain text,m_weihao text,m_gender text,m_followers_count  text,m_friends_count text,m_statuses_count text,m_favourites_count text,m_created_at text,m_following text,m_allow_all_act_msg text,m_geo_enabled  text,m_verified text,m_verified_type text,m_remark text,m_status text,m_allow_all_comment text,m_avatar_large  text,m_avatar_hd text,m_verified_reason text,m_follow_me text,m_online_status text,m_bi_followers_count text,m_lang text)");
			// Rows are keyed by the coordinate pair, so saving a place at the same longitude and
			// latitude again hits the existing key.
			createStatements.add("CREATE TABLE IF NOT EXISTS GeoTable(m_longitude text,m_latitude text,m_city text,m_province text,m_city_name text,m_province_name text,m_address text,m_pinyin text,m_district_name text,m_name text,m_street text,m_tel text,m_distance text,m_direction text,m_more text,constraint [] primary key(m_longitude,m_latitude))");
			createStatements.add("CREATE TABLE IF NOT EXISTS StatusTable(m_id INTEGER primary key AUTOINCREMENT,m_created_at text,m_mid text,m_idstr text,m_text text,m_source text,m_favorited text,m_truncated text,m_in_reply_to_status_id text,m_in_reply_to_user_id text,m_in_reply_to_screen_name text,m_thumbnail_pic text,m_bmiddle_pic text,m_original_pic text,m_geo text,m_user text,m_retweeted_status text,m_reposts_count text,m_comments_count text,m_attitudes_count text,m_mlevel text,m_visible text,m_pic_urls text,m_ad text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS TimeLineTable(m_status_id INTEGER primary key AUTOINCREMENT)");
			createStatements.add("CREATE TABLE IF NOT EXISTS GroupTable(m_id text primary key,m_idstr text,m_name text,m_mode text,m_visible text,m_like_count text,m_member_count  text,m_description text,m_tags text,m_profile_image_url text,m_user_id text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS RecentlyGeoTable(m_id INTEGER primary key AUTOINCREMENT,m_created_at text,m_geo text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS LongNoteParamTable(m_hashcode text primary key,m_textColor text,m_backgroundColor text,m_lineColor text,m_textSize text,m_lineSpacing text,m_leftPadding text,m_rightPadding text,m_topPadding text,m_bottomPadding text,m_lineType text,m_typeface text,m_idstr_cur_userid text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS FavoriteLongNoteParamsTable(m_key text primary key,m_time text,m_name text,m_hashcode text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS NotesDraftTable(m_key text primary key,m_hashcode text,m_createtime text,m_lastmodified text,m_noteTitle text,m_note text,m_author text,m_location text,m_idstr_cur_userid text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS FriendsUserTable(m_userid text primary key,m_idstr_cur_userid text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS RecentlyFriendsUserTable(m_userid text primary key,m_idstr_cur_userid text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS PostDataTable(m_post_id text primary key,m_create_time text,m_post_time text,m_post_type text,m_isTimer text,m_sendstate integer,m_postfailed_errcode text,m_postfailed_errmsg text,m_status text,m_pic text,m_pic_urls text,m_visible text,m_list_id text,m_lat text,m_long text,m_annotations text,m_rip text,m_access_token text,m_expires_in text,m_remind_in text,m_uid text,m_bind_time text,m_app_name text,m_app_key text,m_app_secret text,m_redirect_uri text,m_auth_type integer)");
			createStatements.add("CREATE TABLE IF NOT EXISTS EditPostDraftTable(m_id INTEGER primary key AUTOINCREMENT,m_create_time text,m_status text,m_pic text,m_pic_urls text,m_visible text,m_list_id text,m_list_id_name text,m_lat text,m_long text,m_address text,m_idstr_cur_userid text)");
			createStatements.add("CREATE TABLE IF NOT EXISTS ImgLocalTable(m_pic_id text primary key,m_thumbnail_pic text,m_bmiddle_pic text,m_original_pic text,m_imgfile_path text,m_imgfile_hash text)");

			// The drop list names the same tables as the create list. Adding a table to only one
			// list leaves it either never dropped or never rebuilt after an upgrade.
			dropStatements = new ArrayList();
			dropStatements.add("DROP TABLE IF EXISTS AccountTable");
			dropStatements.add("DROP TABLE IF EXISTS UserTable");
			dropStatements.add("DROP TABLE IF EXISTS GeoTable");

			dropStatements.add("DROP TABLE IF EXISTS StatusTable");
			dropStatements.add("DROP TABLE IF EXISTS TimeLineTable");
			dropStatements.add("DROP TABLE IF EXISTS GroupTable");
			dropStatements.add("DROP TABLE IF EXISTS RecentlyGeoTable");
			dropStatements.add("DROP TABLE IF EXISTS LongNoteParamTable");
			dropStatements.add("DROP TABLE IF EXISTS FavoriteLongNoteParamsTable");
			dropStatements.add("DROP TABLE IF EXISTS NotesDraftTable");
			dropStatements.add("DROP TABLE IF EXISTS FriendsUserTable");
			dropStatements.add("DROP TABLE IF EXISTS RecentlyFriendsUserTable");
			dropStatements.add("DROP TABLE IF EXISTS PostDataTable");
			dropStatements.add("DROP TABLE IF EXISTS EditPostDraftTable");
			dropStatements.add("DROP TABLE IF EXISTS ImgLocalTable");
		}else{
            // Empty lists rather than null keep the iterator in onCreate from throwing for
            // databases under other names.
            createStatements = new ArrayList();
			dropStatements = new ArrayList();
		}
	}

	/**
	 * Runs each statement in list order and returns at once on a null or empty list. If one
	 * execSQL throws, the rest are skipped and the exception reaches the caller, whose transaction
	 * then rolls back.
	 */
	private static void executeAll(SQLiteDatabase db, List sqls) {
		if ((sqls == null) || (sqls.size() <= 0))
			return;
		for (Iterator localIterator = sqls.iterator(); localIterator.hasNext();) {
			String sql = (String) localIterator.next();
			db.execSQL(sql);
		}
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Iterates without a null check; this relies on the constructor assigning a list on both
		// branches.
		for (Iterator localIterator = createStatements.iterator(); localIterator.hasNext();) {
			String statement = (String) localIterator.next();
			db.execSQL(statement);
		}
	}

	/**
	 * Called by BaseDatabaseHelper with its fixed version 25 as newVersion, inside the same
	 * transaction that then records that version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// only an upgrade from version 24 rebuilds all tables
		if ((newVersion > oldVersion) && (oldVersion == 24)) {
			// Drops first, then creates, so every table is rebuilt from the current definitions
			// and all existing rows are lost. Example: oldVersion 24 to newVersion 25 runs both
			// lists; oldVersion 23 runs neither, and the caller still records version 25.
			executeAll(db, dropStatements);
			executeAll(db, createStatements);
		}

	}

}
