package app.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseHelperTest {

	private static int count(SQLiteDatabase db, String table) {
		Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void createsTheAppSchemaAndRebuildsItOnlyFromVersion24() {
		AppDatabaseHelper helper = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "evrodor");
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(25, db.getVersion());
		ContentValues row = new ContentValues();
		row.put("m_access_token", "t");
		row.put("m_uid", "1");
		db.insertOrThrow("AccountTable", null, row);
		for (String table : new String[] { "UserTable", "GeoTable", "StatusTable", "PostDataTable",
				"EditPostDraftTable", "NotesDraftTable", "ImgLocalTable", "GroupTable" }) {
			count(db, table); // throws when the table is missing
		}
		int accounts = count(db, "AccountTable");

		helper.onUpgrade(db, 23, 25);
		assertEquals(accounts, count(db, "AccountTable"));
		helper.onUpgrade(db, 24, 25);
		assertEquals(0, count(db, "AccountTable"));
		helper.close();
	}
}
