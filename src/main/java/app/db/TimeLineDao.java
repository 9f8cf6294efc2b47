/*
 * Keeps the timeline as a table of status ids only. Saving an entry first stores the full Status
 * through StatusDao on the shared dbHelper and then a row holding its numeric id; reading a row
 * resolves that id back into a Status.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalnenia.shareresdata.Status;

public final class TimeLineDao extends BaseDao {
	private StatusDao statusDao;

	public TimeLineDao(Context context) {
		this(context, "TimeLineTable", "evrodor");
	}

	private TimeLineDao(Context context, String tableName, String s) {
		super(context, tableName, s);
	}

	@Override
	public final String buildWhere(Object obj) {
		Status entity = (Status) obj;
		// Quotes the numeric id as text, so id 42 gives m_status_id = '42'.
		StringBuilder sb = (new StringBuilder("m_status_id = '")).append(entity.id).append("'");
		return sb.toString();
	}

	@Override
	public final String buildWhere(String where) {
		return null;
	}

	@Override
	public final ContentValues toValues(Object obj) {
		Status entity = (Status) obj;
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("m_status_id", Long.valueOf(entity.id));
		return contentvalues;
	}

	@Override
	public final Object fromCursor(Cursor cursor) {
		// The stored long is turned into decimal text and passed to StatusDao.getStatus, which
		// matches it against m_idstr; 42 is looked up as "42", and no match yields null.
		int num = cursor.getColumnIndex("m_status_id");
		long statusId = cursor.getLong(num);
		statusDao = new StatusDao(context);
		statusDao.dbHelper = this.dbHelper;
		Status status = statusDao.getStatus(new StringBuilder().append(statusId).toString());
		return status;
	}

	@Override
	public final long save(Object obj) {
		return saveTimelineEntry((Status) obj);
	}

	/**
	 * A null status skips the StatusDao step and goes straight to BaseDao.save.
	 */
	public final long saveTimelineEntry(Status status) {
		if (status != null) {
			statusDao = new StatusDao(context);
			statusDao.dbHelper = dbHelper;
			statusDao.saveStatus(status);
			statusDao = null;
		}
		return super.save(status);
	}

	@Override
	public final String orderColumn() {
		return "m_status_id";
	}
}
