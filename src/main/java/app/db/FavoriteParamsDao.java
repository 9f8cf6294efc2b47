/*
 * Stores named FavoriteEditeParams in "FavoriteLongNoteParamsTable". Their LinedEditeParams are
 * kept in LongNoteParamDao's table, and the two are linked by the params object's hashCode. save
 * writes the params row first and then the favorite row; fromCursor follows the stored hash back
 * to load the params. The helper DAO shares this DAO's dbHelper, so this DAO must be opened first.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dralenex.richeditor.FavoriteEditeParams;

/**
 * 
 * 長文編輯模式
 * 
 */
public final class FavoriteParamsDao extends BaseDao {
	private LongNoteParamDao longNoteDao;

	public FavoriteParamsDao(Context context) {
		super(context, "FavoriteLongNoteParamsTable", "evrodor");
	}

	public final long saveParams(FavoriteEditeParams model) {
		// A favorite without params is refused with -1, because toValues needs params.hashCode().
		if (model == null || model.params == null) {
			return -1l;
		}
		longNoteDao = new LongNoteParamDao(context);
		// The helper reuses this DAO's database helper instead of being opened itself.
		longNoteDao.dbHelper = this.dbHelper;
		longNoteDao.save(model.params);
		return super.save(model);
	}

	@Override
	public final String buildWhere(Object model) {
		FavoriteEditeParams params = (FavoriteEditeParams) model;
		// Keyed by the hash of the name, so two favorites with the same name share one row, and
		// save updates it.
		return new StringBuilder("m_key = '").append(params.name.hashCode()).append("'").toString();
	}

	@Override
	public final String buildWhere(String key) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object model) {
		FavoriteEditeParams params = (FavoriteEditeParams) model;
		ContentValues values = new ContentValues();
		values.put("m_key", params.name.hashCode());
		values.put("m_time", params.time);
		values.put("m_name", params.name);
		values.put("m_hashcode", params.params.hashCode());
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		FavoriteEditeParams model = new FavoriteEditeParams();
		model.name = cursor.getString(cursor.getColumnIndex("m_name"));
		model.time = cursor.getLong(cursor.getColumnIndex("m_time"));
		int hashcode = cursor.getInt(cursor.getColumnIndex("m_hashcode"));
		longNoteDao = new LongNoteParamDao(context);
		longNoteDao.dbHelper = this.dbHelper;
		// m_hashcode was written from params.hashCode(), the same value LongNoteParamDao stores as
		// its key; params is null when no row matches.
		model.params = longNoteDao.findByHashcode(String.valueOf(hashcode));
		longNoteDao = null;
		return model;
	}

	@Override
	public final long save(Object model) {
		return saveParams((FavoriteEditeParams) model);
	}
}
