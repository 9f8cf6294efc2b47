/*
 * Stores Group records in "GroupTable", matched by their string id. The group's owner User is
 * saved through UserDao and referenced by id in m_user_id. Saving writes the owner first and then
 * the group; reading a row loads the owner back through UserDao when an id is present. The helper
 * DAO is given this DAO's dbHelper, so this DAO must be opened first. extraWhere returns the
 * public userWhere field, which callers set directly.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.jalnenia.shareresdata.Group;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * 群組
 * 
 */

public final class GroupDao extends BaseDao {
	public String userWhere;
	private UserDao userDao;

	public GroupDao(Context context) {
		super(context, "GroupTable", "evrodor");
	}

	private long saveGroup(Group entity) {
		// Groups without a user skip UserDao and are saved with a null m_user_id.
		if (entity != null && entity.user != null) {
			userDao = new UserDao(context);
			userDao.dbHelper = this.dbHelper;
			userDao.saveUser(entity.user);
		}
		return super.save(entity);
	}

	@Override
	public final String buildWhere(Object model) {
		Group entity = (Group) model;
		// Matches on idstr, not on the numeric id.
		return new StringBuilder("m_idstr = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(entity.idstr))).toString();
	}

	@Override
	public final String buildWhere(String key) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object model) {
		Group entity = (Group) model;
		ContentValues values = new ContentValues();
		values.put("m_id", entity.id);
		values.put("m_idstr", entity.idstr);
		values.put("m_name", entity.name);
		values.put("m_mode", entity.mode);
		values.put("m_visible", entity.visible);
		values.put("m_like_count", entity.likeCount);
		values.put("m_member_count", entity.memberCount);
		values.put("m_description", entity.description);
		values.put("m_tags", entity.tags);
		values.put("m_profile_image_url", entity.profileImageUrl);
		// Only the owner's id is stored here; the rest of the User lives in UserDao's table.
		values.put("m_user_id", entity.user == null ? null : entity.user.idstr);
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		Group entity = new Group();
		entity.id = cursor.getLong(cursor.getColumnIndex("m_id"));
		entity.idstr = cursor.getString(cursor.getColumnIndex("m_idstr"));
		entity.name = cursor.getString(cursor.getColumnIndex("m_name"));
		entity.mode = cursor.getString(cursor.getColumnIndex("m_mode"));
		entity.visible = cursor.getInt(cursor.getColumnIndex("m_visible"));
		entity.likeCount = cursor.getInt(cursor.getColumnIndex("m_like_count"));
		entity.memberCount = cursor.getInt(cursor.getColumnIndex("m_member_count"));
		entity.description = cursor.getString(cursor.getColumnIndex("m_description"));
		entity.tags = cursor.getString(cursor.getColumnIndex("m_tags"));
		entity.profileImageUrl = cursor.getString(cursor.getColumnIndex("m_profile_image_url"));
		String userId = cursor.getString(cursor.getColumnIndex("m_user_id"));
		// A null or empty id leaves entity.user unset.
		if (!TextUtils.isEmpty(userId)) {
			userDao = new UserDao(context);
			userDao.dbHelper = this.dbHelper;
			entity.user = userDao.loadUser(userId);
			userDao = null;
		}
		return entity;
	}

	/**
	 * Saves the groups one by one with no enclosing transaction; a null list throws when
	 * iterator() is called.
	 */
	public final void saveAll(List groups) {
		Iterator iter = groups.iterator();
		Group entity;
		while (iter.hasNext()) {
			entity = (Group) iter.next();
			saveGroup(entity);
		}
	}

	@Override
	public final long save(Object model) {
		return saveGroup((Group) model);
	}

	@Override
	public final String extraWhere() {
		return userWhere;
	}
}
