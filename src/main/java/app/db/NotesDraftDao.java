/*
 * Stores rich-note drafts in NotesDraftTable. Each draft's style parameters are kept separately
 * through LongNoteParamDao and linked by the params' hashCode. Saving writes the params first and
 * then the draft row; loading reads the row and looks the params up by the stored hash. Rows
 * belong to one user through setUserId, which must come before saving or querying so that
 * m_idstr_cur_userid is filled and extraWhere filters on it.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dralenex.richeditor.NotesDraft;

/**
 * 长微博草稿存储
 *
 */
public final class NotesDraftDao extends BaseDao {
    private static final String C_KEY = "m_key";
    private static final String C_HASHCODE = "m_hashcode";
    private static final String C_CREATED_TIME = "m_createtime";
    private static final String C_LAST_MODIFIED = "m_lastmodified";

    private static final String C_NOTE_TITLE = "m_noteTitle";
    private static final String C_NOTE = "m_note";
    private static final String C_AUTHOR = "m_author";
    private static final String C_LOCATION = "m_location";

    private static final String C_IDSTR_CUR_USERID = "m_idstr_cur_userid";

	private String userId;

    /**
     * Null until setUserId is called; returned by extraWhere as the extra filter.
     */
    public String selection;

    private LongNoteParamDao paramDao;

    public NotesDraftDao(Context context) {
    	this(context,"NotesDraftTable", "evrodor");
    }
    private NotesDraftDao(Context context,String tableName, String dbName) {
        super(context, tableName, dbName);
    }
    public void setUserId(String userId) {
        this.userId = userId;
        // Example: setUserId("42") gives the filter m_idstr_cur_userid = '42'.
        selection = NotesDraftDao.C_IDSTR_CUR_USERID + " = '" + this.userId + "'";
    }

    public long saveDraft(NotesDraft notesDraft) {
        long result = -1;//fail
        // A null draft or null params returns -1 and writes nothing.
        if (null == notesDraft || null == notesDraft.params) {
        } else {
            // store the referenced note params before the draft itself
            paramDao = new LongNoteParamDao(context);
            // Shares this DAO's helper so that the params and the draft go to the same database.
            paramDao.dbHelper = dbHelper;
            paramDao.setUserId(userId);
            paramDao.save(notesDraft.params);
            result = super.save(notesDraft);
        }
        return result;
    }

	@Override
	public String buildWhere(String where) {
		return null;
	}

	@Override
	public ContentValues toValues(Object t) {
		NotesDraft item=(NotesDraft) t;
		final ContentValues values = new ContentValues();
		// createdTime is both the primary key and the creation time, so a draft is identified by
		// when it was created.
		values.put(C_KEY, item.createdTime);
		values.put(C_CREATED_TIME, item.createdTime);
		values.put(C_LAST_MODIFIED, item.modifiedTime);
		values.put(C_NOTE_TITLE, item.title);
		values.put(C_NOTE, item.content);
		values.put(C_AUTHOR, item.tag);
		values.put(C_LOCATION, item.extra);
		// Stores the params' int hashCode; fromCursor reads it back as an int and looks the params
		// up by its decimal string.
		values.put(C_HASHCODE, item.params.hashCode());
		values.put(C_IDSTR_CUR_USERID, userId);
		return values;

	}

	@Override
	public String buildWhere(Object t) {
		NotesDraft item=(NotesDraft) t;
		// Matches the row whose key equals the draft's createdTime, the same value toValues writes
		// into m_key.
		String where = C_KEY + " = '" + item.createdTime + "'";
		return where;
	}

	@Override
	public long save(Object t) {
		// Sends every save through saveDraft, so the params are always written along with the
		// draft.
		return saveDraft((NotesDraft)t);
	}

	@Override
	public Object fromCursor(Cursor c) {
		NotesDraft draft=new NotesDraft();
		draft.createdTime = c.getLong(c.getColumnIndex(C_CREATED_TIME));
		draft.modifiedTime = c.getLong(c.getColumnIndex(C_LAST_MODIFIED));
		draft.title = c.getString(c.getColumnIndex(C_NOTE_TITLE));
		draft.content = c.getString(c.getColumnIndex(C_NOTE));
        draft.tag = c.getString(c.getColumnIndex(C_AUTHOR));
        draft.extra = c.getString(c.getColumnIndex(C_LOCATION));
        int hash= c.getInt(c.getColumnIndex(C_HASHCODE));
        // A new LongNoteParamDao on this helper loads the params for each row; the reference is
        // dropped again after the lookup.
        paramDao=new LongNoteParamDao(context);
        paramDao.dbHelper = dbHelper;
        draft.params= paramDao.findByHashcode(String.valueOf(hash));
        paramDao=null;
        return draft;
	}

	@Override
	public String extraWhere() {
		return selection;
	}
}
