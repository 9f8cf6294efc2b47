/*
 * Gathers the app version, build properties, network type, free storage and memory into a Bundle,
 * and formats part of it as one lowercase feedback line. A device identifier comes from the phone
 * service when the permission is granted, else from a hash, and falls back to model plus OS
 * release when that is empty.
 */
package com.telnorix.apputils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
	public static Bundle buildDeviceInfo(Context context) {
		Bundle info = new Bundle();
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			try {
				// If the package is not found, versionName is left out, so a later getString on it
				// returns null.
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
				if (pi != null)
					info.putString("versionName", pi.versionName);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		info.putString("fingerprint", Build.FINGERPRINT);
		info.putString("system", Build.VERSION.RELEASE);
		info.putString("brand", Build.BRAND);
		info.putString("manufacturer", Build.MANUFACTURER);
		info.putString("model", Build.MODEL);
		info.putString("cpu", Build.CPU_ABI);
		info.putString("user", Build.USER);
		info.putString("id", Build.ID);
		info.putString("netstate", NetworkUtils.getNetworkType(context).getDisplayName());
		// The storage helper returns -1 or -2 on failure, which appears here as "-1.0MB" or
		// "-2.0MB".
		info.putString("storage", new StringBuilder(String.valueOf(StorageUtils.getAvailableStorageMb())).append("MB").toString());
		// Heap limit in whole megabytes, truncated; for example, 201,326,592 bytes gives 192MB.
		info.putString("memMax", new StringBuilder(String.valueOf((Runtime.getRuntime().maxMemory() / 1024L / 1024L))).append("MB").toString());
		// totalMemory is the heap currently allocated by the runtime, not the bytes actually in
		// use.
		info.putString("memUsed", new StringBuilder(String.valueOf((Runtime.getRuntime().totalMemory() / 1024L / 1024L))).append("MB").toString());
		return info;
	}

	public static String buildFeedbackText(Context context) {
		Bundle info = buildDeviceInfo(context);
		StringBuffer sb = new StringBuffer();
		sb.append("@Evrodor#Feedback#");
		// A missing version is appended as the text "null".
		sb.append("AppVer:evrodor").append(info.getString("versionName")).append("/");
		sb.append("OsVer:Android").append(info.getString("system")).append("/");
		sb.append("NetType:").append(info.getString("netstate")).append("/");
		sb.append("RunMaxMem:").append(info.getString("memMax")).append("/");
		sb.append(TextUtils.isEmpty(info.getString("manufacturer")) ? "unKnow" : info.getString("manufacturer")).append(":Model:").append(TextUtils.isEmpty(info.getString("model")) ? "unKnow" : info.getString("model"));
		// Lowercases the whole line, labels included, so "AppVer:" becomes "appver:".
		return sb.toString().toLowerCase(Locale.CHINA);
	}

	public static String getDeviceIdentifier(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
		String did = "";
		PackageManager packageManager = context.getPackageManager();
		// Without the permission, a hash of the class name and build fingerprint stands in. It
		// stays the same on one build.
		if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			did = tm.getDeviceId();
		} else {
			did = String.valueOf(new StringBuilder(String.valueOf(DeviceInfo.class.getName())).append(Build.FINGERPRINT).toString().hashCode());
		}
		// A null or empty id from either branch gives way to the model followed by the OS release.
		if (TextUtils.isEmpty(did)) {
			return new StringBuilder(String.valueOf(Build.MODEL)).append(Build.VERSION.RELEASE).toString();
		}
		return did;
	}
}
