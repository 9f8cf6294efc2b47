/*
 * Stores post drafts in "EditPostDraftTable", one row per draft, identified by its creation time
 * and tagged with the id of the user who saved it. setUserId should be called before saving or
 * loading by user. It sets the userId that toValues writes into each row and the userWhere filter
 * that extraWhere passes to BaseDao's loadByUser, count2 and user-scoped deletes. Drafts load
 * newest first because orderColumn returns the creation time column.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jalnenia.sharebean.EditPostDraft;

import app.util.StringHelper;

/**
 * 
 * 發表草稿
 * 
 */

public final class EditPostDraftDao extends BaseDao {
	/**
	 * Escaped filter of the form m_idstr_cur_userid = '<id>', built by setUserId and null until it
	 * is called.
	 */
	public String userWhere;
	private String userId;
	public EditPostDraftDao (Context context) {
		super(context, "EditPostDraftTable", "evrodor");
		createTableName = "EditPostDraftTable";
		// m_id autoincrements, but every match uses m_create_time instead.
		createSql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append("EditPostDraftTable").append("(")
				.append("m_id").append(" INTEGER primary key AUTOINCREMENT,").append("m_create_time").append(" text,")
				.append("m_status").append(" text,").append("m_pic").append(" text,")
				.append("m_pic_urls").append(" text,")
				.append("m_visible").append(" text,").append("m_list_id").append(" text,").append("m_list_id_name").append(" text,")
				.append("m_lat").append(" text,").append("m_long").append(" text,").append("m_address").append(" text,").append("m_idstr_cur_userid").append(" text")
				.append(")").toString();
	}

	@Override
	public final String buildWhere(Object model) {
		EditPostDraft draft = (EditPostDraft) model;
		// Drafts are matched by creation time, so save treats two drafts with the same createTime
		// as one row.
		return new StringBuilder("m_create_time = '").append(draft.createTime).append("'").toString();
	}

	@Override
	public final String buildWhere(String key) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object model) {
		EditPostDraft draft = (EditPostDraft) model;
		ContentValues values = new ContentValues();
		values.put("m_create_time", draft.createTime);
		// The text body goes into m_status and the type into m_visible; fromCursor reads them back
		// from the same columns.
		values.put("m_status", draft.configText);
		values.put("m_pic", draft.imagePic);
		values.put("m_visible", draft.type);
		values.put("m_list_id", draft.listId);
		values.put("m_list_id_name", draft.listIdName);
		values.put("m_lat", draft.latitude);
		values.put("m_long", draft.longitude);
		values.put("m_address", draft.address);
		// The owner comes from setUserId, not from the draft, and is null before setUserId is
		// called.
		values.put("m_idstr_cur_userid", userId);
		// StringHelper.arrayToString flattens the image list into one string, which fromCursor
		// splits again with parseDecodedArray.
		values.put("m_pic_urls", StringHelper.arrayToString(draft.imageList));
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		EditPostDraft draft = new EditPostDraft();
		draft.createTime = cursor.getLong(cursor.getColumnIndex("m_create_time"));
		draft.imagePic = cursor.getString(cursor.getColumnIndex("m_pic"));
		draft.configText = cursor.getString(cursor.getColumnIndex("m_status"));
		draft.type = cursor.getInt(cursor.getColumnIndex("m_visible"));
		draft.listId = cursor.getLong(cursor.getColumnIndex("m_list_id"));
		draft.listIdName = cursor.getString(cursor.getColumnIndex("m_list_id_name"));
		draft.latitude = cursor.getString(cursor.getColumnIndex("m_lat"));
		draft.longitude = cursor.getString(cursor.getColumnIndex("m_long"));
		draft.address = cursor.getString(cursor.getColumnIndex("m_address"));
		// The stored owner id is exposed on the draft as extraData.
		draft.extraData = cursor.getString(cursor.getColumnIndex("m_idstr_cur_userid"));
		String urls = cursor.getString(cursor.getColumnIndex("m_pic_urls"));
		// A null or blank column leaves imageList at whatever EditPostDraft starts with.
		if (!StringHelper.isBlank(urls)) {
			draft.imageList = StringHelper.parseDecodedArray(urls);
		}
		return draft;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
		// sqlEscapeString quotes the id so that quotes inside it cannot end the literal; a null id
		// becomes the text 'null'.
		this.userWhere = new StringBuilder("m_idstr_cur_userid = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(userId))).toString();
	}

	@Override
	public final String extraWhere() {
		return userWhere;
	}

	@Override
	public final String orderColumn() {
		return "m_create_time";
	}
}
