package com.dorviria.evrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.db.DatabaseManager;
import app.weibo.TokenAccountView;
import com.dralenex.widget.BaseContainerView;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.shareresdata.User;
import evrodor.history.HistoryPage;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start, and the page host behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {
	private final SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();

	@Before
	public void noAccounts() {
		BehindCheck.clear();
	}

	private static AccessToken token(String uid, String key, long boundSecondsAgo) {
		AccessToken t = new AccessToken(new Constants("app", "secret", "https://example.invalid/cb"));
		t.accessToken = key;
		t.uid = uid;
		t.bindTime = System.currentTimeMillis() / 1000 - boundSecondsAgo;
		t.expiresIn = 3600L;
		t.remindIn = 3600L;
		User user = new User();
		user.id = Long.parseLong(uid);
		user.idstr = uid;
		return BehindCheck.store(t, user);
	}

	@Test
	public void startRestoresTheAccountDropsExpiredOnesThenStopsAtTheSignatureCheck() throws Exception {
		token("1900000002", "expired-key", 7200);
		token("1900000001", "current-key", 60);
		BehindCheck host = BehindCheck.create(null);

		assertEquals("current-key", app.getAccessToken().accessToken);
		assertEquals(PageType.PAGE_EDIT, host.activity.currentPage);
		assertEquals(1, DatabaseManager.getInstance(app).getAccounts().size());
		// No message 3921 came: no page is shown and the service is not started.
		assertEquals(0, host.activity.pageView.getChildCount());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void startPrefetchesTheThumbnailsThenDropsStaleCachedFiles() throws Exception {
		String image = BehindCheck.picture("river.png");
		BehindCheck.Media.serve(new Object[] { image, "Camera", 1700000000000L });
		ImageCacheDir cache = new ImageCacheDir(app);
		cache.ensureCacheDir();
		File stale = new File(cache.getCacheDir(), "stale.pngg");
		stale.createNewFile();
		stale.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
		File thumbnail = cache.getSubCacheFile(image);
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
}
