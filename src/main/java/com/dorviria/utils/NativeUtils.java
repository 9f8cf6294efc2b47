package com.dorviria.utils;

import android.content.Context;

/**
 * Native util
 *
 */
public class NativeUtils {

	// load native library
	static{
		// Loaded once when the class loads, before either native method below can be called.
		System.loadLibrary("momonativelib");
	}
	
	/**
	 * fetch app key and secret key
	 */
	public native static String[] getAppKeyAndSecret();
	
	/**
	 * check apk signature
	 * @param context
	 */
	public native static boolean checkApkSignature(Context context);
	

}
