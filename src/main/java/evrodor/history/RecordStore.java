package evrodor.history;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's images from MediaStore, newest first, and the gallery's selection. The records are
 * read once and kept until clear(), so a record's selected flag survives switching albums.
 */
public final class RecordStore {
	private static ArrayList records;

	/**
	 * Reads every image with a path and an album, newest first. A failed query or a missing
	 * provider gives an empty list.
	 */
	public static List<Record> loadRecords(Context context) {
		ArrayList<Record> list = new ArrayList<Record>();
		String[] projection = new String[] { "_data", "bucket_display_name", "date_modified", "datetaken", "date_added" };
		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();
			cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String path = cursor.getString(cursor.getColumnIndex("_data"));
					String album = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
					// Without a bucket name the parent folder is the album.
					if (album == null && path != null) {
						int end = path.lastIndexOf('/');
						int start = end > 0 ? path.lastIndexOf('/', end - 1) : -1;
						if (start != -1) {
							album = path.substring(start + 1, end);
						}
					}
					if (path == null || album == null) {
						continue;
					}
					Record record = new Record();
					record.path = path;
					record.key = path;
					record.source = album;
					// datetaken is in milliseconds, the other two in seconds.
					long taken = cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000L;
					long added = cursor.getLong(cursor.getColumnIndex("date_added"));
					record.time = taken > 0 ? taken : added > 0 ? added : cursor.getLong(cursor.getColumnIndex("date_modified"));
					list.add(record);
				} while (cursor.moveToNext());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	private static synchronized ArrayList cached(Context context) {
		if (records == null) {
			records = new ArrayList(loadRecords(context));
		}
		return records;
	}

	/**
	 * The records of one album, or all of them for a null source.
	 */
	public static synchronized ArrayList query(Context context, String source) {
		ArrayList all = cached(context);
		if (source == null) {
			return new ArrayList(all);
		}
		ArrayList result = new ArrayList();
		for (Object o : all) {
			if (source.equals(((Record) o).source)) {
				result.add(o);
			}
		}
		return result;
	}

	/**
	 * One Section per album, in the order the albums first appear.
	 */
	public static synchronized ArrayList queryAll(Context context) {
		LinkedHashMap sections = new LinkedHashMap();
		for (Object o : cached(context)) {
			Record record = (Record) o;
			Section section = (Section) sections.get(record.source);
			if (section == null) {
				section = new Section();
				section.title = record.source;
				sections.put(record.source, section);
			}
			section.items.add(record);
		}
		return new ArrayList(sections.values());
	}

	/**
	 * How many records are selected.
	 */
	public static synchronized int count() {
		return getSelected().length;
	}

	public static synchronized Record[] getSelected() {
		ArrayList selected = new ArrayList();
		if (records != null) {
			for (Object o : records) {
				if (((Record) o).selected) {
					selected.add(o);
				}
			}
		}
		return (Record[]) selected.toArray(new Record[selected.size()]);
	}

	/**
	 * Drops the records and with them the selection; the next query reads MediaStore again.
	 */
	public static synchronized void clear() {
		records = null;
	}
}
