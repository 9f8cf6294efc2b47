package com.dorviria.evrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.db.DatabaseManager;
import app.http.LocalApi;
import app.weibo.TokenAccountView;
import com.dorviria.writepage.EditPage;
import com.dralenex.widget.BaseContainerView;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.shareresdata.User;
import evrodor.history.HistoryPage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Start, and the page host behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
	private DatabaseManager db;

	/** The device's media provider with one image. */
	public static class Media extends ContentProvider {
		static String image;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_data", "bucket_display_name", "date_modified", "datetaken", "date_added" });
			c.addRow(new Object[] { image, "Camera", 1700000000L, 1700000000000L, 1700000000L });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void noAccounts() {
		// The database outlives a test in this JVM: begin with no stored accounts.
		db = DatabaseManager.getInstance(app);
		for (Object o : db.getAccounts()) {
			db.updateAccessToken((AccessToken) o);
		}
		app.initialize();
	}

	/** Stores an account as the login page does: its user, its token, and the token as the current key. */
	private AccessToken store(AccessToken token) {
		User user = new User();
		user.idstr = token.uid;
		db.saveUser(user);
		db.saveAccessToken(token);
		app.saveAccessToken(token.accessToken);
		return token;
	}

	private static AccessToken token(String uid, String key, long boundSecondsAgo) {
		AccessToken t = new AccessToken(new Constants("app", "secret", "https://example.invalid/cb"));
		t.accessToken = key;
		t.uid = uid;
		t.bindTime = System.currentTimeMillis() / 1000 - boundSecondsAgo;
		t.expiresIn = 3600L;
		t.remindIn = 3600L;
		return t;
	}

	private File jpeg(String name) throws Exception {
		File f = folder.newFile(name);
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	@Test
	public void startRestoresTheAccountDropsExpiredOnesThenStopsAtTheSignatureCheck() throws Exception {
		store(token("1900000002", "expired-key", 7200));
		store(token("1900000001", "current-key", 60));
		BehindCheck host = BehindCheck.create(null);

		assertEquals("current-key", app.getAccessToken().accessToken);
		assertEquals(PageType.PAGE_EDIT, host.activity.currentPage);
		assertEquals(1, db.getAccounts().size());
		// No message 3921 came: no page is shown and the service is not started.
		assertEquals(0, host.activity.pageView.getChildCount());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void startPrefetchesTheThumbnailsThenDropsStaleCachedFiles() throws Exception {
		Media.image = jpeg("river.jpg").getPath();
		Robolectric.buildContentProvider(Media.class).create("media");
		ImageCacheDir cache = new ImageCacheDir(app);
		cache.ensureCacheDir();
		File stale = new File(cache.getCacheDir(), "stale.pngg");
		stale.createNewFile();
		stale.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
		File thumbnail = cache.getSubCacheFile(Media.image);
		thumbnail.delete();

		BehindCheck.create(null);
		BehindCheck.await(() -> thumbnail.exists() && !stale.exists());
	}

	@Test
	public void behindTheCheckTheServiceStartsAndPagesStackAndGoBack() throws Exception {
		BehindCheck host = BehindCheck.create(null).pass();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(2593, start.getIntExtra("command_key", 0));
		assertTrue(start.hasExtra("statusbarheigth"));
		BaseContainerView login = (BaseContainerView) host.top();
		assertTrue(login instanceof TokenAccountView);

		HistoryPage gallery = (HistoryPage) host.activity.showPage(PageType.PAGE_GALLERY);
		assertSame(gallery, host.top());
		assertTrue("the covered page takes no touches", login.paused);
		BehindCheck.await(() -> gallery.pendingTasks.isEmpty());

		host.activity.onBackPressed();
		assertSame(login, host.top());
		assertFalse(login.paused);
		assertEquals(1, host.activity.pageView.getChildCount());
	}

	private static void touch(SwipeLayout layout, int action, float x) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, 200, 0);
		layout.dispatchTouchEvent(e);
		e.recycle();
		BehindCheck.idle(16);
	}

	private static void swipe(SwipeLayout layout, float to) {
		touch(layout, MotionEvent.ACTION_DOWN, 10);
		for (float x = 20; x <= to; x += 30) {
			touch(layout, MotionEvent.ACTION_MOVE, x);
		}
		touch(layout, MotionEvent.ACTION_UP, to);
		for (int i = 0; i < 60; i++) {
			BehindCheck.idle(16);
			layout.computeScroll();
		}
	}

	@Test
	public void aSwipeRightPastHalfTheWidthClosesTheTopPage() throws Exception {
		BehindCheck host = BehindCheck.create(null).pass();
		HistoryPage gallery = (HistoryPage) host.activity.showPage(PageType.PAGE_GALLERY);
		BehindCheck.await(() -> gallery.pendingTasks.isEmpty());
		int half = host.activity.pageView.getWidth() / 2;

		swipe(host.activity.pageView, half - 40);
		assertSame("a short swipe springs back", gallery, host.top());
		swipe(host.activity.pageView, half + 40);
		assertTrue(host.top() instanceof TokenAccountView);
	}

	@Test
	public void cameraAndGalleryResultsGoToTheTopPage() throws Exception {
		LocalApi.ensureRunning();
		store(LocalApi.signIn("1900000001"));
		User me = new User();
		me.idstr = "1900000001";
		db.saveUser(me);
		BehindCheck host = BehindCheck.create(null).pass();
		EditPage compose = (EditPage) host.top();
		ShadowActivity activity = shadowOf(host.activity);
		String picked = jpeg("picked.jpg").getPath();

		host.activity.capturePhoto(folder.newFile("camera.jpg"));
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		host.activity.pickImage();
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picked))));
		BehindCheck.await(() -> picked.equals(compose.prefs.getString("pref_key_pic", null)));
	}
}
