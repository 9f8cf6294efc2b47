/*
 * Static helpers for screen metrics, class keys, string encoding tied to the build fingerprint,
 * the screen power state, and finding the newest image in the media store. initScreenMetrics fills
 * the static metric fields once. Until it runs, getMinPixels, getMaxPixels and scaleByDensity see
 * zeros.
 */
package com.telnorix.apputils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import app.util.ValueCipher;

public final class ScreenUtils {
	private static boolean metricsLoaded = false;
	public static int minPixels;
	public static int maxPixels;
	public static int screenDensityDpi;
	public static float screenDensity;

	static {
		minPixels = 0;
		maxPixels = 0;
		screenDensityDpi = 0;
		screenDensity = 0.0F;
		metricsLoaded = false;
	}

	public static String buildClassKey(Context context, Class className) {
		// The key is the package name, an underscore, then the class's simple name.
		String packageName = new StringBuffer().append(context.getPackageName()).append("_").toString();
		return new StringBuffer().append(packageName).append(className.getSimpleName()).toString();
	}

	// The key is bound to the device's build fingerprint when one is available.
	public static String encodeWithFingerprint(String key, String content) {
		String salt = key;
		if (!TextUtils.isEmpty(Build.FINGERPRINT)) {
			salt = new StringBuilder(String.valueOf(salt)).append(Build.FINGERPRINT.hashCode()).toString();
		}
		return new ValueCipher(salt).encrypt(content);
	}

	/**
	 * Builds the salt exactly as the encode method does, so text encoded on one build fingerprint
	 * decodes with the same key only on that fingerprint.
	 */
	public static String decodeWithFingerprint(String key, String content) {
		String salt = key;
		if (!TextUtils.isEmpty(Build.FINGERPRINT)) {
			salt = new StringBuilder(String.valueOf(salt)).append(Build.FINGERPRINT.hashCode()).toString();
		}
		return new ValueCipher(salt).decrypt(content);
	}

	public static int getMinPixels() {
		return minPixels;
	}

	public static int getMaxPixels() {
		return maxPixels;
	}

	public static void initScreenMetrics(Activity activity) {
		// The flag is set before reading, so the metrics are taken once per process and are never
		// refreshed.
		if (!metricsLoaded) {
			metricsLoaded = true;
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = activity.getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);
			screenDensityDpi = metrics.densityDpi;
			minPixels = metrics.widthPixels;
			maxPixels = metrics.heightPixels;
			// Swaps without a temporary so that minPixels holds the shorter side: width 1920 and
			// height 1080 give max 3000, then min 1080, then max 1920.
			if (minPixels > maxPixels) {
				maxPixels = minPixels + maxPixels;
				minPixels = maxPixels - minPixels;
				maxPixels = maxPixels - minPixels;
			}
			screenDensity = metrics.density;
		}
	}

	public static int scaleByDensity(int baseValue) {
		// Halves the value, then scales it by density: 10 at density 3.0 gives 15; before
		// initialisation the density is 0, so the result is 0.
		return (int) (baseValue / 2.0F * screenDensity);
	}

	public static boolean isScreenOn2(Context context) {
		return ((PowerManager) context.getSystemService("power")).isScreenOn();
	}

	public static String findLatestImagePath(Activity activity) {
		Cursor cursor = null;
		// Newest date taken first, so the first row that qualifies is the latest image.
		String orderBy = "datetaken DESC";
		String[] projection = new String[] { "_data", "bucket_display_name", "date_modified", "orientation", "_size", "_id", "datetaken", "date_added", "mime_type" };
		try {
			ContentResolver cr = activity.getContentResolver();
			if (cr != null) {
				cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
			}
		} catch (SQLiteException e) {
			cursor = null;
		}
		if ((cursor != null) && (cursor.moveToFirst())) {
			// Column indexes are looked up once and kept in projection order, so index 0 is _data
			// and index 4 is _size.
			int[] projectionTypes = new int[projection.length];
			for (int k = 0; k < projection.length; k++) {
				projectionTypes[k] = cursor.getColumnIndex(projection[k]);
			}
			do {
				String name = cursor.getString(projectionTypes[0]);
				String albumName = cursor.getString(projectionTypes[1]);
				Long size = Long.valueOf(cursor.getLong(projectionTypes[4]));
				// Without a bucket name, use the parent folder of the file instead.
				if ((albumName == null) && (name != null)) {
					int pos1 = -1;
					int pos2 = -1;
					// For "/sdcard/DCIM/a.jpg" the last slash is at 12 and the one before it at 7,
					// giving the folder "DCIM".
					int k =name.lastIndexOf('/');
					if (k != -1) {
						pos2 = k;
						k = name.lastIndexOf('/', k - 1);
						if (k != -1) {
							pos1 = k;
						}
					}
					if ((pos1 != -1) && (pos2 != -1) && (pos1 < pos2)) {
						albumName = name.substring(pos1 + 1, pos2);
					}
				}
				// The first row with a path, a folder name and a positive size is returned; the
				// cursor is closed first.
				if ((albumName != null) && (name != null) && (size.longValue() > 0L)) {
					cursor.close();
					return name;
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		// Null when no row qualifies or the query gave no cursor.
		return null;
	}

}
