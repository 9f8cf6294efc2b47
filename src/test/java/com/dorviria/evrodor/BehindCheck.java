package com.dorviria.evrodor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper, not a test: starts SpeedActivity and goes on behind the signature check. The check's
 * thread dies (the native library is absent), so the program would stop there; the helper then
 * does what message 3921 does on a passing check.
 */
public final class BehindCheck {
	public final ActivityController<SpeedActivity> controller;
	public final SpeedActivity activity;

	private BehindCheck(ActivityController<SpeedActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Builds SpeedActivity (launcher intent when null) and waits for the check's thread to die. */
	public static BehindCheck create(Intent intent) throws InterruptedException {
		// SpeedApp.onCreate made CrashHandler the default handler; with no earlier one it ends the
		// JVM (System.exit) three seconds after the check's thread dies. So this default handler,
		// put in after the application is created, takes the place of CrashHandler: it only reports
		// the deaths (the check's, and the login page's worker that calls the check as well).
		CountDownLatch checkDied = new CountDownLatch(1);
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			System.err.println("thread " + t.getName() + " died: " + e);
			checkDied.countDown();
		});
		ActivityController<SpeedActivity> c = intent == null ? Robolectric.buildActivity(SpeedActivity.class)
				: Robolectric.buildActivity(SpeedActivity.class, intent);
		c.setup();
		checkDied.await(20, TimeUnit.SECONDS);
		return new BehindCheck(c);
	}

	/** As message 3921 does when the check passes: start the service, show the page, clear the guard. */
	public BehindCheck pass() {
		activity.startPushService();
		SpeedActivity.access$000(activity);
		idle(200);
		return this;
	}

	/** The page on top of the page stack. */
	public android.view.View top() {
		return activity.pageView.topView;
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper while real threads (workers, requests) do their part, until done. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle(20);
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
