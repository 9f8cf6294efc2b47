package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorviria.evrodor.BehindCheck;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.shareresdata.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseManagerTest {

	@Test
	public void storedAccountIsEncryptedFoundByItsTokenAndReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseManager store = DatabaseManager.getInstance(context);
		BehindCheck.clear();
		Constants app = new Constants("key-1", "secret-1", "http://localhost/cb");
		app.appName = "App One";
		AccessToken token = new AccessToken(app,
				"{\"access_token\":\"tok-1\",\"expires_in\":3600,\"remind_in\":3600,\"uid\":\"42\"}");
		store.saveAccessToken(token);
		store.saveAccessToken(token);
		User user = new User("{\"id\":42,\"idstr\":\"42\",\"screen_name\":\"ann\",\"verified\":true,\"verified_type\":0,"
				+ "\"status\":{\"id\":7,\"idstr\":\"7\",\"text\":\"to the family\",\"visible\":{\"type\":3,\"list_id\":360}}}");
		store.saveUser(user);

		SQLiteDatabase db = AppDatabaseHelper.getInstance(context, "evrodor").getWritableDatabase();
		Cursor raw = db.rawQuery("SELECT m_access_token, m_app_secret FROM AccountTable", null);
		assertEquals(1, raw.getCount());
		raw.moveToFirst();
		assertFalse(raw.getString(0).contains("tok-1"));
		assertFalse(raw.getString(1).contains("secret-1"));
		raw.close();

		AccessToken back = store.getAccount("tok-1");
		assertEquals("42", back.uid);
		assertEquals(Long.valueOf(3600), back.expiresIn);
		assertEquals(token.bindTime, back.bindTime);
		assertEquals("App One", back.constants.appName);
		assertEquals("key-1", back.constants.appKey);
		assertEquals("secret-1", back.constants.appSecret);
		assertEquals(1, store.getAccountsByUid("42").size());
		User stored = store.getUser("42");
		assertEquals("ann", stored.screenName);
		assertTrue(stored.verified);
		assertEquals(3, stored.status.visible.type);
		assertEquals(Long.valueOf(360), stored.status.visible.listId);

		store.deleteAccessToken(back);
		assertNull(store.getAccount("tok-1"));
		assertTrue(store.getAccounts().isEmpty());
	}
}
