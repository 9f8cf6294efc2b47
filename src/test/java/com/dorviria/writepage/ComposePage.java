package com.dorviria.writepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.db.DatabaseManager;
import app.http.LocalApi;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper, not a test: opens the compose page behind the signature check. An account signed in
 * at the local API server is stored as the app stores it, SpeedActivity is built, its check thread
 * is let die (the native library is absent), and the page is then shown as message 3921 does on a
 * passing check (startPushService).
 */
final class ComposePage {
	static final String UID = "1900000001";

	final SpeedActivity activity;
	EditPage page;

	private ComposePage(SpeedActivity activity) {
		this.activity = activity;
	}

	static ComposePage open(Intent intent) throws Exception {
		SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
		// CrashHandler would end the JVM after the check thread dies; this handler only notes it.
		CountDownLatch checkDone = new CountDownLatch(1);
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (!(e.getCause() instanceof UnsatisfiedLinkError)) {
				e.printStackTrace();
			}
			checkDone.countDown();
		});
		LocalApi.ensureRunning();
		AccessToken token = LocalApi.signIn(UID);
		app.initialize();
		User me = new User();
		me.idstr = UID;
		me.screenName = "river_lin";
		me.profileImageUrl = "http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/avatar/" + UID + ".png";
		DatabaseManager db = DatabaseManager.getInstance(app);
		db.saveUser(me);
		db.saveAccessToken(token);
		app.saveAccessToken(token.accessToken);
		// No soft keyboard comes up under Robolectric, so the page would ask for one every 300 ms
		// for ever (PermissionGrantedListener); with the screen reported off it asks once.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		SpeedActivity activity = (intent == null ? Robolectric.buildActivity(SpeedActivity.class)
				: Robolectric.buildActivity(SpeedActivity.class, intent)).setup().get();
		checkDone.await(20, TimeUnit.SECONDS);
		activity.startPushService();
		return new ComposePage(activity).settle();
	}

	/** Runs the page's worker and the main queue until both are quiet (short delays included). */
	ComposePage settle() throws InterruptedException {
		for (int round = 0; round < 12; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
			page = top(EditPage.class);
			if (page != null && page.workerHandler != null) {
				CountDownLatch flushed = new CountDownLatch(1);
				if (page.workerHandler.post(flushed::countDown)) {
					flushed.await(10, TimeUnit.SECONDS);
				}
			}
		}
		return this;
	}

	/** Waits for a real thread (a request, a location fix) to report, running the queues. */
	ComposePage await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			settle();
		}
		return this;
	}

	<T extends View> T top(Class<T> type) {
		List<T> all = all(activity.getWindow().getDecorView(), type);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	static <T extends View> List<T> all(View v, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(all(((ViewGroup) v).getChildAt(i), type));
			}
		}
		return out;
	}

	ComposePage tap(int viewId) throws InterruptedException {
		page.findViewById(viewId).performClick();
		return settle();
	}

	/** Types at the caret, as the keyboard does. */
	ComposePage type(String text) throws InterruptedException {
		page.editText.getText().insert(Math.max(0, page.editText.getSelectionEnd()), text);
		return settle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static View inDialog(Class<? extends View> type) {
		return all(dialog().getWindow().getDecorView(), type).get(0);
	}

	/** Presses a button of the newest dialog (com.dorviria.evrodor.R.id.button1 is OK). */
	ComposePage press(int buttonId) throws InterruptedException {
		dialog().findViewById(buttonId).performClick();
		return settle();
	}

	/** Picks a row of the newest dialog's list. */
	ComposePage pick(int position) throws InterruptedException {
		ListView list = (ListView) inDialog(ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return settle();
	}

	/** Writes a small PNG (a file name in the cache folder, or a full path) and returns its path. */
	static String picture(String name) throws Exception {
		File f = name.startsWith("/") ? new File(name)
				: new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getAbsolutePath();
	}
}
