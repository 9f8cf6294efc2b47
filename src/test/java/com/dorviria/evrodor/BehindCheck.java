package com.dorviria.evrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.db.AppDatabaseHelper;
import app.db.DatabaseManager;
import app.http.LocalApi;
import app.weibo.post.UserShowRequest;
import com.dralenex.widget.BaseContainerView;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;
import com.telnorix.apputils.ScreenUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper, not a test: the set-up the tests share. It starts SpeedActivity and goes on behind
 * the signature check: the check's thread dies (the native library is absent), so the program would
 * stop there; the helper then does what message 3921 does on a passing check. It also stores an
 * account signed in at the local API server, empties the database (its singletons outlive a test),
 * and drives pages, dialogs and the main looper.
 */
public final class BehindCheck {
	/** The user the local API server signs in when no other is named. */
	public static final String UID = "1900000001";

	public final ActivityController<SpeedActivity> controller;
	public final SpeedActivity activity;

	private BehindCheck(ActivityController<SpeedActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Empties every table of the app's database. */
	public static void clear() {
		SQLiteDatabase db = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "evrodor").getWritableDatabase();
		List<String> tables = new ArrayList<>();
		try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] { "table" })) {
			while (c.moveToNext()) {
				tables.add(c.getString(0));
			}
		}
		tables.remove("android_metadata");
		tables.remove("sqlite_sequence");
		for (String table : tables) {
			db.delete(table, null, null);
		}
	}

	/** Stores an account as the login page does (before the activity starts): user, token, current key. */
	public static AccessToken store(AccessToken token, User user) {
		SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
		app.initialize();
		DatabaseManager db = DatabaseManager.getInstance(app);
		db.saveUser(user);
		db.saveAccessToken(token);
		app.saveAccessToken(token.accessToken);
		return token;
	}

	/** Signs uid in at the local API server and stores the token and the profile it answers. */
	public static AccessToken signIn(String uid) throws Exception {
		AccessToken token = LocalApi.signIn(uid);
		UserShowRequest show = new UserShowRequest(token);
		show.setUid(token.uid);
		return store(token, (User) LocalApi.run(show));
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
		// No soft keyboard comes up under Robolectric, so the compose page would ask for one every
		// 300 ms for ever (PermissionGrantedListener); with the screen reported off it asks once.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		ActivityController<SpeedActivity> c = intent == null ? Robolectric.buildActivity(SpeedActivity.class)
				: Robolectric.buildActivity(SpeedActivity.class, intent);
		c.setup();
		if (!checkDied.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("the signature check's thread did not end");
		}
		return new BehindCheck(c);
	}

	/** As message 3921 does when the check passes: start the service, show the page, clear the guard. */
	public BehindCheck pass() {
		activity.startPushService();
		SpeedActivity.access$000(activity);
		return settle();
	}

	/** An empty database, UID signed in and stored, the activity behind the check: the compose page. */
	public static BehindCheck open(Intent intent) throws Exception {
		clear();
		signIn(UID);
		return create(intent).pass();
	}

	/** A plain Activity with the screen metrics the pages read (start-up sets them before the check). */
	public static Activity plainActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenUtils.initScreenMetrics(activity);
		return activity;
	}

	// ---- the main looper and the pages' workers ----

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper while real threads (workers, requests, fixes) do their part, until done. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		await(20, done);
	}

	/** The same, the clock going on by step ms every 20 ms (for work that waits seconds on the clock). */
	public static void await(long step, BooleanSupplier done) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
		while (!done.getAsBoolean() && System.nanoTime() < end) {
			Thread.sleep(20);
			idle(step);
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** Runs the main queue and the workers of the shown pages until all are quiet (short delays included). */
	public BehindCheck settle() {
		for (int round = 0; round < 12; round++) {
			idle(120);
			for (BaseContainerView page : all(activity.pageView, BaseContainerView.class)) {
				Thread worker = page.workerThread;
				if (worker != null && worker.isAlive() && page.workerHandler != null) {
					// The login page's worker may die on the check before it gets to this.
					CountDownLatch flushed = new CountDownLatch(1);
					try {
						if (new Handler(page.workerHandler.getLooper()).post(flushed::countDown)) {
							for (int i = 0; i < 200 && worker.isAlive() && !flushed.await(50, TimeUnit.MILLISECONDS); i++) {
							}
						}
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					} catch (IllegalStateException diedMeanwhile) {
						// Robolectric refuses the post once the looper's thread has thrown, while it
						// is still alive in its uncaught-exception handler.
					}
				}
			}
		}
		return this;
	}

	/** Taps the view, as a user would, and lets the page answer. */
	public BehindCheck click(View v) {
		v.performClick();
		return settle();
	}

	// ---- views and dialogs ----

	/** The page on top of the page stack. */
	public View top() {
		return activity.pageView.topView;
	}

	/** The newest view of this type in the window (a page under the top one too), or null. */
	public <T extends View> T top(Class<T> type) {
		List<T> all = all(activity.getWindow().getDecorView(), type);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** The views of this type in the tree under v, v included, in drawing order. */
	public static <T> List<T> all(View v, Class<T> type) {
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

	/** What a frame does: measures and lays out the window, draws it and returns the picture. */
	public static Bitmap frame(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		layOut(decor, dm.widthPixels, dm.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Measures and lays out v at this size, so that a list makes its rows. */
	public static <T extends View> T layOut(T v, int width, int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, width, height);
		return v;
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The first view of this type in the newest dialog. */
	public static <T extends View> T inDialog(Class<T> type) {
		return all(dialog().getWindow().getDecorView(), type).get(0);
	}

	/** Presses a button of the newest dialog (R.id.button1 is OK). */
	public BehindCheck press(int buttonId) {
		return click(dialog().findViewById(buttonId));
	}

	/** Picks a row of the newest dialog's list. */
	public BehindCheck pick(int position) {
		ListView list = inDialog(ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return settle();
	}

	// ---- what the device holds ----

	/** Writes a small PNG of this colour (a file name in the cache folder, or a full path); returns its path. */
	public static String picture(String name, int rgb) throws Exception {
		File f = name.startsWith("/") ? new File(name) : new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		f.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 40; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ImageIO.write(image, "png", f);
		return f.getAbsolutePath();
	}

	public static String picture(String name) throws Exception {
		return picture(name, 0x3366cc);
	}

	/** A network fix as the location stand-in reads it: province, city, district and, when given, desc. */
	public static Location fix(double lat, double lng, String district, String desc) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAccuracy(25);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		Bundle extras = new Bundle();
		extras.putString("province", "Beijing ");
		extras.putString("city", "City ");
		extras.putString("district", district);
		if (desc != null) {
			extras.putString("desc", desc);
		}
		l.setExtras(extras);
		return l;
	}

	/** The device's media store: each row an image's path, album and time taken (ms), newest first. */
	public static class Media extends ContentProvider {
		public static final List<Object[]> rows = new ArrayList<>();

		/** Serves these rows from now on. */
		public static void serve(Object[]... images) {
			rows.clear();
			rows.addAll(List.of(images));
			Robolectric.buildContentProvider(Media.class).create("media");
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] columns = projection != null ? projection
					: new String[] { "_data", "bucket_display_name", "date_modified", "datetaken", "date_added" };
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] row : rows) {
				long taken = (Long) row[2];
				List<Object> values = new ArrayList<>();
				for (String column : columns) {
					values.add("_data".equals(column) ? row[0] : "bucket_display_name".equals(column) ? row[1]
							: "datetaken".equals(column) ? taken
							: "date_added".equals(column) || "date_modified".equals(column) ? taken / 1000
							: "_size".equals(column) ? new File((String) row[0]).length()
							: "mime_type".equals(column) ? "image/png" : 0);
				}
				c.addRow(values);
			}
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
}
