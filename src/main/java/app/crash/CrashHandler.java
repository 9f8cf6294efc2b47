/*
 * Records each uncaught exception as an XML crash file, then hands the exception on. init stores a
 * context and the previously installed default handler and registers the shared instance as the
 * new default. uncaughtException then calls saveCrashLog, which picks a directory, opens a
 * time-stamped file and writes sorted device attributes and the stack trace into it.
 * uncaughtException uses the context that init stored.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.telnorix.apputils.DeviceInfo;
import com.telnorix.apputils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.TreeSet;

import org.xmlpull.v1.XmlSerializer;

@SuppressLint("DefaultLocale")
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	/**
	 * Replaces angle brackets with square brackets and ampersands with underscores, and turns null
	 * into an empty string, so "a<b>&c" becomes "a[b]_c".
	 */
	private static String escape(String str) {
		return str != null ? str.replaceAll("<", "[").replaceAll(">", "]").replaceAll("&", "_") : "";
	}

	/**
	 * Prints the trace of e, then of each cause in turn, into one buffer until getCause returns
	 * null.
	 */
	private static String stackTraceToString(Throwable e) {
		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors);
		do {
			e.printStackTrace(pw);
			e = e.getCause();
		} while (e != null);
		pw.close();
		return errors.toString();
	}

	public static final String logDir = new StringBuilder("evrodor").append(File.separator).append("error_log").toString();

	public static CrashHandler getInstance() {
		return instance;
	}

	private boolean saveCrashLog(final Context context, final Throwable e) {
		boolean res = false;
		FileOutputStream fos = null;
		final Date now = new Date();
		// Date counts years from 1900 and months from zero, hence the +1900 and +1. The name is
		// four year digits plus two digits each for month, day, hour, minute and second, then "_",
		// the handler's hash code and ".xml". The single instance gives every file the same hash,
		// so two crashes within one second share a name.
		final String fileName = new StringBuilder(String.format("%d%02d%02d%02d%02d%02d", 1900 + now.getYear(),
				now.getMonth() + 1, now.getDate(), now.getHours(), now.getMinutes(), now.getSeconds())).append("_")
				.append(hashCode()).append(".xml").toString();

		String logPath = null;
		boolean logPathInitialized = false;

		// Prefer external storage, fall back to the app's private directory
		if (StorageUtils.isDcimWritable()) {
			logPath = new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append(File.separator)
					.append(logDir).toString();
			File logDirFile = new File(logPath);
			// The directory counts as usable if it already exists or mkdirs creates it.
			logPathInitialized = logDirFile.isDirectory() || logDirFile.mkdirs();
			if (!logPathInitialized) {
				logPath = null;
			}
		}

		if (!logPathInitialized || TextUtils.isEmpty(logPath)) {
			logPath = context.getDir("error_log", Context.MODE_PRIVATE).toString();
		}
		File logDirFile = new File(logPath);
		// Returns false without writing if even the private fallback directory cannot be made.
		if (!logDirFile.isDirectory() && !logDirFile.mkdirs()) {
			return false;
		}
		File logFile = new File(logPath + File.separator + fileName);

		try {
			fos = new FileOutputStream(logFile);
		} catch (final FileNotFoundException nf) {
		}

		XmlSerializer ser = Xml.newSerializer();
		try {
			ser.setOutput(fos, "UTF-8");
			ser.startDocument(null, true);
			ser.startTag(null, "crachinfo");

			ser.startTag(null, "device");
			final Bundle devinfo = DeviceInfo.buildDeviceInfo(context);
			// Sorting the keys fixes the attribute order across files.
			final TreeSet<String> keys = new TreeSet<String>(devinfo.keySet());
			for (String k : keys) {
				ser.attribute(null, escape(k), escape(devinfo.getString(k)));
			}
			ser.endTag(null, "device");

			ser.startTag(null, "err");
			String stacktrace = stackTraceToString(e);
			ser.text(escape(stacktrace));
			ser.endTag(null, "err");

			ser.endTag(null, "crachinfo");
			ser.endDocument();
			ser.flush();
			// Reached only when the whole document was written and flushed, so any exception above
			// leaves the result false.
			res = true;
		} catch (Exception ex) {
			res = false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (final Throwable th) {
			}
		}
		return res;
	}

	public final void init(final Context context) {
		this.context = context;
		// The previous handler is kept so it still runs after the log is written.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		Context ctx = this.context;
		saveCrashLog(ctx, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// With no previous handler, waits three seconds, then kills the process and exits with
			// status 1.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
