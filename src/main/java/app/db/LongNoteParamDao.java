/*
 * Stores LinedEditeParams editor settings (colors, text size, spacing, padding, line type and
 * typeface) in "LongNoteParamTable". Each row is identified by the params object's hashCode,
 * stored as m_hashcode. FavoriteParamsDao saves through this DAO and later finds rows by the same
 * hash with findByHashcode. setUserId sets the owner id written with each row and the extraWhere
 * filter used by BaseDao's user-scoped queries.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dralenex.richeditor.LineType;
import com.dralenex.richeditor.LinedEditeParams;

/**
 * 
 * 長文編輯模式
 * 
 */
public final class LongNoteParamDao extends BaseDao {
	public String userWhere;
	private String userId;

	public LongNoteParamDao(Context context) {
		super(context, "LongNoteParamTable", "evrodor");
	}

	@Override
	public final String buildWhere(Object model) {
		LinedEditeParams entity = (LinedEditeParams) model;
		// The key comes from hashCode(), so a row is found again only if the object gives the same
		// hash at lookup time as at save time, and two params with equal hashes share a row.
		return new StringBuilder("m_hashcode = '").append(entity.hashCode()).append("'").toString();
	}

	@Override
	public final String buildWhere(String key) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object model) {
		LinedEditeParams params = (LinedEditeParams) model;
		ContentValues values = new ContentValues();
		// The hash is written as an int but matched as quoted text in buildWhere and as a bound
		// string in findByHashcode.
		values.put("m_hashcode", params.hashCode());
		values.put("m_textColor", params.textColor);
		values.put("m_backgroundColor", params.backgroundColor);
		values.put("m_lineColor", params.lineColor);
		values.put("m_textSize", params.textSize);
		values.put("m_lineSpacing", params.lineSpacing);
		values.put("m_leftPadding", params.leftPadding);
		values.put("m_rightPadding", params.rightPadding);
		values.put("m_topPadding", params.topPadding);
		values.put("m_bottomPadding", params.bottomPadding);
		// lineType must be non-null; parseParams turns the stored int back into the enum with
		// LineType.fromValue.
		values.put("m_lineType", params.lineType.getValue());
		values.put("m_typeface", params.typeface);
		// Null until setUserId is called.
		values.put("m_idstr_cur_userid", userId);
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		return parseParams(cursor);
	}

	public final void setUserId(String userId) {
		this.userId = userId;
		this.userWhere = new StringBuilder("m_idstr_cur_userid = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(userId))).toString();
	}

	/**
	 * Takes the hash as text, e.g. "-12345" from FavoriteParamsDao, and returns the first matching
	 * row, or null when none matches.
	 */
	public final LinedEditeParams findByHashcode(String hashcode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("LongNoteParamTable", null, "m_hashcode = ?",
				new String[] { String.valueOf(hashcode) }, null, null, null);
		LinedEditeParams params = null;
		if (cursor.moveToFirst()) {
			params = parseParams(cursor);
		}
		cursor.close();
		return params;
	}

	/**
	 * Shared by fromCursor and findByHashcode; m_hashcode and m_idstr_cur_userid are not copied
	 * back into the model.
	 */
	private static LinedEditeParams parseParams(Cursor cursor) {
		LinedEditeParams model = new LinedEditeParams();
		model.textColor = cursor.getInt(cursor.getColumnIndex("m_textColor"));
		model.backgroundColor = cursor.getInt(cursor.getColumnIndex("m_backgroundColor"));
		model.lineColor = cursor.getInt(cursor.getColumnIndex("m_lineColor"));
		model.textSize = cursor.getFloat(cursor.getColumnIndex("m_textSize"));
		model.lineSpacing = cursor.getFloat(cursor.getColumnIndex("m_lineSpacing"));
		model.leftPadding = cursor.getFloat(cursor.getColumnIndex("m_leftPadding"));
		model.rightPadding = cursor.getFloat(cursor.getColumnIndex("m_rightPadding"));
		model.topPadding = cursor.getFloat(cursor.getColumnIndex("m_topPadding"));
		model.bottomPadding = cursor.getFloat(cursor.getColumnIndex("m_bottomPadding"));
		model.lineType = LineType.fromValue(cursor.getInt(cursor.getColumnIndex("m_lineType")));
		model.typeface = cursor.getString(cursor.getColumnIndex("m_typeface"));
		return model;
	}

	@Override
	public final String extraWhere() {
		return userWhere;
	}
}
