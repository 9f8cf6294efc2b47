/*
 * Keeps the current user's friend list in "FriendsUserTable" as pairs of friend id and owner id,
 * while the full User records live in UserDao's table. Saving a friend writes the User through
 * UserDao and then the link row. Reading a row loads the User back by id. setUserId sets both the
 * owner id written on save and the extraWhere filter used by loadByUser and the user-scoped
 * deletes.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.jalnenia.shareresdata.User;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * 好友資料
 * 
 */

public final class FriendsUserDao extends BaseDao {
	public String userWhere;
	private String userId;
	private UserDao userDao;

	public FriendsUserDao(Context context) {
		super(context, "FriendsUserTable", "evrodor");
		createTableName = "FriendsUserTable";
		// m_userid is the primary key, so a friend id has one row at most, and saving that friend
		// under another owner overwrites the owner.
		createSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append("FriendsUserTable").append("(")
				.append("m_userid").append(" text primary key,").append("m_idstr_cur_userid").append(" text").append(")").toString();
	}

	/**
	 * A null user skips UserDao but still reaches BaseDao.save, which returns -1 for null.
	 */
	private long saveUser(User user) {
		if (user != null) {
			userDao = new UserDao(context);
			userDao.dbHelper = this.dbHelper;
			userDao.saveUser(user);
			userDao = null;
		}
		return super.save(user);
	}

	@Override
	public final String buildWhere(Object model) {
		User user = (User) model;
		return new StringBuilder("m_userid = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(user.idstr))).toString();
	}

	@Override
	public final String buildWhere(String key) {
		return new StringBuilder("m_userid = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(key))).toString();
	}

	@Override
	public final ContentValues toValues(Object model) {
		User user = (User) model;
		ContentValues values = new ContentValues();
		values.put("m_userid", user.idstr);
		values.put("m_idstr_cur_userid", userId);
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		User entity = new User();
		String userId = cursor.getString(cursor.getColumnIndex("m_userid"));
		cursor.getString(cursor.getColumnIndex("m_idstr_cur_userid"));
		// An empty or null id leaves the blank User created above as the result.
		if (!TextUtils.isEmpty(userId)) {
			userDao = new UserDao(context);
			userDao.dbHelper = this.dbHelper;
			entity = userDao.loadUser(userId);
			userDao = null;
		}
		return entity;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
		this.userWhere = new StringBuilder("m_idstr_cur_userid = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(userId))).toString();
	}

	/**
	 * Each friend is saved on its own, with no enclosing transaction, unlike deleteList.
	 */
	public final void saveAll(List friends) {
		Iterator iter = friends.iterator();
		User model;
		while (iter.hasNext()) {
			model = (User) iter.next();
			saveUser(model);
		}
	}

	@Override
	public final long save(Object model) {
		return saveUser((User) model);
	}

	@Override
	public final String extraWhere() {
		return userWhere;
	}
}
