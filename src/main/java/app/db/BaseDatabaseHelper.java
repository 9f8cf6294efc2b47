/*
 * Opens and caches one writable SQLiteDatabase per helper. It puts the file under a directory on
 * external storage when that is writable, and otherwise in an app-private directory. It then runs
 * the subclass's onCreate or onUpgrade whenever the stored schema version differs from the fixed
 * 25. getWritableDatabase and close are synchronized on the helper and share the cached database
 * and the initializing flag, so close must not be called while an open is in progress.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.telnorix.apputils.StorageUtils;

import java.io.File;

/**
 * 应用数据库
 * 
 */
public abstract class BaseDatabaseHelper {
	private static final String TAG = BaseDatabaseHelper.class.getSimpleName();

	/**
	 * Database directory below the external storage root.
	 */
	public static final String DB_DIR = "evrodor" + File.separator + "db";

	private final Context context;
	private final String name;
	private final SQLiteDatabase.CursorFactory cursorFactory;
	/**
	 * Set to 25 by the constructor; any stored version other than this triggers onCreate or
	 * onUpgrade on the next open.
	 */
	private final int version;

	private SQLiteDatabase database = null;
	/**
	 * True only while getWritableDatabase is opening. A subclass callback that asks for the
	 * database again throws instead of recursing.
	 */
	private boolean initializing = false;


	public BaseDatabaseHelper(Context context, String name) {
		this.context = context;
		this.name = name;
		this.cursorFactory=null;
		this.version=25;
	}
	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
								   int newVersion);

	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		// A cached database is reused only if it is still open and writable; otherwise a new one
		// is opened below.
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			return database;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		boolean success = false;
		try {
			initializing = true;
			if (name == null) {
				// A null name gives an in-memory database, which is lost once it is closed.
				db = SQLiteDatabase.create(null);
			} else {

				String dbName = name;
				if (TextUtils.isEmpty(name)) {
					throw new RuntimeException("db name can't be Null.");
				}
				// Example: "evrodor" becomes "evrodor.db", while "x.db" is left unchanged.
				if (!dbName.endsWith(".db")) {
					dbName = dbName + ".db";
				}

				Context _context = context;
				String dir = DB_DIR;
				String dbfile = null;
				String dbDirPath = null;
				boolean canWriteExternal = false;
				// external SD
				canWriteExternal = StorageUtils.isDcimWritable();
				// Path is <external storage root>/evrodor/db. A directory that exists or can be
				// created keeps the external path; if mkdirs fails, the code falls back to the
				// private directory.
				if (canWriteExternal) {
					dbDirPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ dir;
					File file = new File(dbDirPath);
					if (file.isDirectory() || file.mkdirs()) {
						canWriteExternal = true;
					} else {
						canWriteExternal = false;
						dbDirPath = null;
					}
				}

				// external app db dir
				if (canWriteExternal == false) {
					dbDirPath = null;
				}
				if (TextUtils.isEmpty(dbDirPath)) {
					dbDirPath = _context.getDir("db", Context.MODE_PRIVATE)
							.toString();
				}

				dbfile = dbDirPath + File.separator + dbName;
				db = SQLiteDatabase.openDatabase(dbfile, cursorFactory,
						SQLiteDatabase.CREATE_IF_NECESSARY
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}

			final int oldVersion = db.getVersion();
			// Stored version 0 means the file has never been stamped, so onCreate runs. Any other
			// mismatch, including a stored version above 25, goes to onUpgrade.
			if (oldVersion != version) {
				db.beginTransaction();
				try {
					if (oldVersion == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, oldVersion, version);
					}
					// Set inside the transaction so that the schema changes and the new version
					// commit together or not at all.
					db.setVersion(version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			success = true;
			return db;
		} finally {
			// Reset even on failure, so a later call can try again.
			initializing = false;
			if (success) {
				// On success the previously cached handle is closed and replaced. On failure the
				// newly opened one is closed, so no handle is left open.
				if (database != null) {
					try {
						database.close();
					} catch (Exception e) {
					}
				}
				database = db;
			} else {
				if (db != null)
					db.close();
			}
		}

	}

	/**
	 * Closes the database, so no connection is held between calls.
	 */
	public synchronized void closeDataBase() {
		close();
	}

	/**
	 * Throws if called while an open is in progress. Otherwise it clears the cache, so the next
	 * getWritableDatabase reopens the file.
	 */
	public synchronized void close() {
		if (initializing)
			throw new IllegalStateException("Closed during initialization");

		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
	}

}
