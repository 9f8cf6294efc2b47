/*
 * Reads the emotions list raw resource into a single string, or returns null.
 */
package com.telnorix.apputils;

import android.content.Context;

import com.dorviria.evrodor.R;

import app.image.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ResourceReader {
	public static String readRawResourceText(Context context) {
		String res = null;
		InputStream resourceIs = null;
		// With a null context, nothing is read and null is returned.
		if (context != null) {
			resourceIs = context.getResources().openRawResource(R.raw.emotions_list);
			StringBuilder builder = new StringBuilder();
			BufferedReader reader = null;
			BufferedInputStream bis = null;
			try {
				bis = new BufferedInputStream(resourceIs);
				reader = new BufferedReader(new InputStreamReader(bis));
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line ends and nothing is added back, so the lines "a" and
					// "b" become "ab".
					builder.append(line);
				}
				res = builder.toString();
			} catch (IOException e) {
				// On a read error res stays null, so the caller never gets partial text.
				e.printStackTrace();
			} finally {
				// Each of the three layers is closed quietly, even if an earlier one failed to
				// open.
				StreamUtils.closeQuietly(reader);
				StreamUtils.closeQuietly((Closeable) bis);
				StreamUtils.closeQuietly((Closeable) resourceIs);
			}
		}
		return res;
	}
}
