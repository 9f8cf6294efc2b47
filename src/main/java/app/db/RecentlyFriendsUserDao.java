/*
 * Keeps, for each signed-in user, a list of recently mentioned people in RecentlyFriendsUserTable.
 * Only the person's id and the current user id are stored there; the full profile goes to
 * UserTable through UserDao. save writes the profile first and then the id row, and fromCursor
 * loads the profile back by id. setUserId must be called first so rows carry the owner and
 * extraWhere filters on it.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalnenia.shareresdata.User;

//最近@某人
public final class RecentlyFriendsUserDao extends BaseDao {

	public String selection;
	private String userId;
	private UserDao userStore;

	public RecentlyFriendsUserDao(Context context) {
		this(context,"RecentlyFriendsUserTable", "evrodor");
	}

	private RecentlyFriendsUserDao(Context context,String tableName, String dbName) {
		super(context, tableName, dbName);
		createTableName="RecentlyFriendsUserTable";
		createSql="CREATE TABLE IF NOT EXISTS RecentlyFriendsUserTable("
				+ "m_userid text primary key,"
				+ "m_idstr_cur_userid text)";
	}

	public void setUserId(String userId) {
		this.userId = userId;
		// Example: setUserId("7") gives the filter m_idstr_cur_userid = '7'.
		selection = "m_idstr_cur_userid = '" + this.userId + "'";
	}

	@Override
	public Object fromCursor(Cursor c) {
		User user = new User();
		final String userid = c.getString(c
				.getColumnIndex("m_userid"));
		c.getString(c.getColumnIndex("m_idstr_cur_userid"));
		// An empty id returns a blank User, and UserDao is not queried.
		if (!TextUtils.isEmpty(userid)) {
			userStore = new UserDao(context);
			userStore.dbHelper = dbHelper;
			user = userStore.loadUser(userid);
			userStore=null;
		}
		return user;
	}

	@Override
	public ContentValues toValues(Object t) {
		User user = (User) t;
		final ContentValues values = new ContentValues();
		values.put("m_userid",
				user.id);
		values.put("m_idstr_cur_userid",
				userId);
		return values;
	}

	@Override
	public String extraWhere() {
		return selection;
	}

	@Override
	public String buildWhere(String where) {
		 where = "m_userid" + " = '" + where + "'";
		 return where;
	}

	@Override
	public String buildWhere(Object t) {
		User user = (User) t;
		String where = "m_userid" + " = '" + user.id + "'";
		return where;
	}

	@Override
	public long save(Object t) {
        User user = (User) t;
        if (null != user) {
            // keep the full user record in the user table
            userStore = new UserDao(context);
            userStore.dbHelper = dbHelper;
            userStore.saveUser(user);
            userStore=null;
        }
        return super.save(user);
	}

}
