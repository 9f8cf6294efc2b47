/*
 * Records in "ImgLocalTable" which local image file belongs to which picture id and image URLs,
 * keyed by a hash of the image file. Both buildWhere overloads produce the same clause, one from a
 * bean and one from a raw hash string, so a row can be looked up or deleted by hash alone. Reads
 * and writes use the same six columns.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jalnenia.sharebean.LoccalImageBean;

/**
 * 
 * 本地圖片記錄
 * 
 */

public final class ImageLocalDao extends BaseDao {
	public ImageLocalDao(Context context) {
		super(context, "ImgLocalTable", "evrodor");
	}

	@Override
	public final String buildWhere(Object model) {
		LoccalImageBean entity = (LoccalImageBean) model;
		// Escaped literal clause; a null hash becomes the text 'null'.
		return new StringBuilder("m_imgfile_hash = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(entity.imgFileHash))).toString();
	}

	@Override
	public final String buildWhere(String key) {
		return new StringBuilder("m_imgfile_hash = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(key))).toString();
	}

	@Override
	public final ContentValues toValues(Object model) {
		LoccalImageBean entity = (LoccalImageBean) model;
		ContentValues values = new ContentValues();
		// entity.picInfo must be non-null here, since its fields are read.
		values.put("m_pic_id", entity.picInfo.picId);
		values.put("m_thumbnail_pic", entity.picInfo.thumbnailPic);
		values.put("m_bmiddle_pic", entity.picInfo.bmiddlePic);
		values.put("m_original_pic", entity.picInfo.originalPic);
		values.put("m_imgfile_path", entity.imgFilePath);
		values.put("m_imgfile_hash", entity.imgFileHash);
		return values;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		LoccalImageBean entity = new LoccalImageBean();
		entity.imgFilePath = cursor.getString(cursor.getColumnIndex("m_imgfile_path"));
		entity.imgFileHash = cursor.getString(cursor.getColumnIndex("m_imgfile_hash"));
		// The picture fields are read back from the same columns that toValues wrote.
		entity.picInfo.picId = cursor.getString(cursor.getColumnIndex("m_pic_id"));
		entity.picInfo.thumbnailPic = cursor.getString(cursor.getColumnIndex("m_thumbnail_pic"));
		entity.picInfo.bmiddlePic = cursor.getString(cursor.getColumnIndex("m_bmiddle_pic"));
		entity.picInfo.originalPic = cursor.getString(cursor.getColumnIndex("m_original_pic"));
		return entity;
	}

}
