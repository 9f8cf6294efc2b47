package com.dorviria.writepage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.db.DatabaseManager;
import app.http.LocalApi;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper, not a test: opens the compose page behind the signature check. An account signed in
 * at the local API server is stored as the app stores it, SpeedActivity is built, its check thread
 * is let die (the native library is absent), and then the page is shown as message 3921 does on a
 * passing check (startPushService).
 */
final class ComposePage {
	static final String UID = "1900000001";

	final SpeedActivity activity;
	EditPage page;

	private ComposePage(SpeedActivity activity) {
		this.activity = activity;
	}

	static ComposePage open(android.content.Intent intent) throws Exception {
		SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
		// CrashHandler would end the JVM after the check thread dies; this handler only counts it.
		CountDownLatch checkDone = new CountDownLatch(1);
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> checkDone.countDown());
		LocalApi.ensureRunning();
		AccessToken token = LocalApi.signIn(UID);
		app.initialize();
		User me = new User();
		me.idstr = UID;
		me.screenName = "river_lin";
		DatabaseManager db = DatabaseManager.getInstance(app);
		db.saveUser(me);
		db.saveAccessToken(token);
		app.saveAccessToken(token.accessToken);
		SpeedActivity activity = (intent == null ? Robolectric.buildActivity(SpeedActivity.class)
				: Robolectric.buildActivity(SpeedActivity.class, intent)).setup().get();
		checkDone.await(20, TimeUnit.SECONDS);
		ComposePage c = new ComposePage(activity);
		activity.startPushService();
		c.settle();
		return c;
	}

	/** Runs the page's worker and main queues until both are quiet (with the short delays due). */
	ComposePage settle() throws InterruptedException {
		for (int round = 0; round < 12; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(120));
			page = top(EditPage.class);
			if (page != null && page.workerHandler != null && page.workerThread != null) {
				CountDownLatch flushed = new CountDownLatch(1);
				new Handler(page.workerHandler.getLooper()).post(flushed::countDown);
				flushed.await(10, TimeUnit.SECONDS);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Waits for a real thread (a request, a location fix) to report, running the main queue. */
	ComposePage await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			settle();
		}
		return settle();
	}

	<T extends View> T top(Class<T> type) {
		List<T> all = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), type, all);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	static <T extends View> void collect(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), type, out);
			}
		}
	}

	ComposePage tap(int viewId) throws InterruptedException {
		page.findViewById(viewId).performClick();
		return settle();
	}

	ComposePage type(String text) throws InterruptedException {
		page.editText.getText().append(text);
		return settle();
	}
}
