package com.dorviria.evrodor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import app.crash.CrashHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; surefire's default patterns skip it):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the application and the launcher activity from the manifest, prints what happens and
 * leaves screenshots of the window in target/startapp/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private static void say(String s) {
		System.out.println("[start] " + s);
	}

	@Test
	public void start() throws Exception {
		SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
		say("application " + app.getClass().getName() + " created; CrashHandler is the default handler");
		// CrashHandler ends the JVM (System.exit) a few seconds after an uncaught exception when no
		// earlier default handler exists, and the signature check's thread dies at every start. So
		// this run puts its own default handler in first (it only reports the death) and sets
		// CrashHandler up again on top of it: CrashHandler still writes its crash log, then hands
		// the exception on to this handler instead of ending the process.
		CountDownLatch died = new CountDownLatch(1);
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			say("thread \"" + t.getName() + "\" died: " + e);
			died.countDown();
		});
		CrashHandler.getInstance().init(app);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		say("launcher activity from the manifest: " + launch.getComponent().getClassName());
		SpeedActivity activity = (SpeedActivity) Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(SpeedActivity.class), launch).setup().get();
		say("activity created; the signature check runs on its own thread");
		if (!died.await(20, TimeUnit.SECONDS)) {
			say("the signature check's thread is still running");
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		say("account restored: " + (app.getAccessToken() != null) + "; first page would be " + activity.currentPage);
		say("pages shown: " + activity.pageView.getChildCount() + "; service started: "
				+ (shadowOf(app).peekNextStartedService() != null));
		say("the check found no native library, so message 3921 never came: the program stops here,"
				+ " with an empty window, as on a device without the library");
		for (File dir : new File[] { new File(Environment.getExternalStorageDirectory(), CrashHandler.logDir),
				app.getDir("error_log", 0) }) {
			File[] logs = dir.listFiles();
			if (logs != null) {
				for (File log : logs) {
					String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
					say("crash log " + log + ":\n" + text.substring(0, Math.min(600, text.length())) + "...");
				}
			}
		}
		shoot(activity, "startapp-window.png");

		say("behind the check (a try, as a passing check's message 3921 would do):"
				+ " startPushService(), then showPage(" + activity.currentPage + ")");
		activity.startPushService();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent service = shadowOf(app).getNextStartedService();
		say("service started: " + (service == null ? null : service.getComponent().getClassName() + " command "
				+ service.getIntExtra("command_key", -1)));
		say("top page: " + activity.pageView.topView.getClass().getName());
		shoot(activity, "startapp-behind-check.png");
	}

	private static void shoot(SpeedActivity activity, String name) throws Exception {
		Bitmap bitmap = BehindCheck.frame(activity);
		File out = new File("target/startapp", name);
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		say("screenshot: " + out.getAbsolutePath());
	}
}
