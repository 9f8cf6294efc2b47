/*
 * Turns a raw HTTP response string into a Bundle. The Bundle holds a success flag and, on failure,
 * a request, an error code and an error message. Empty input, JSON objects that carry an
 * error_code, and strings that JsonChecker reports as errors are each mapped to fixed codes 900,
 * 901 and 902, or to the server's own codes.
 */
package com.jalnenia.sharecore;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonChecker;
import app.json.JsonType;

public final class ResponseParser {

	public static String REQUEST_KEY = "request";
	public static String ERROR_CODE_KEY = "error_code";
	public static String ERROR_KEY = "error";
	public static String SUCCESS_KEY = "succes";

	/**
	 * 解析http返回数据
	 * 
	 * @param responseStr
	 * @return bundle
	 */
	public static Bundle parseResponse(String responseStr) {
		Bundle bundle = new Bundle();

		// ERROR_KEY is put twice, and the second put replaces the first, so an empty response ends
		// with code "901" and error "disconnected".
		if (TextUtils.isEmpty(responseStr)) {
			bundle.putString(ERROR_KEY, "httprequest failed");
			bundle.putBoolean(SUCCESS_KEY, false);
			bundle.putString(ERROR_CODE_KEY, String.valueOf(901));
			bundle.putString(ERROR_KEY, "disconnected");
		} else {
			try {
				JsonType jsonType = JsonChecker.detectJsonType(responseStr);

				if (JsonType.JSON_TYPE_OBJECT.equals(jsonType)) {
					JSONObject jsonObject = new JSONObject(responseStr);
					// A present, non-null error_code marks failure. getString throws if request or
					// error is missing, which leaves the Bundle partly filled.
					if (!jsonObject.isNull(ERROR_CODE_KEY)) {
						bundle.putString(REQUEST_KEY,
								jsonObject.getString(REQUEST_KEY));
						bundle.putString(ERROR_CODE_KEY,
								jsonObject.getString(ERROR_CODE_KEY));
						bundle.putString(ERROR_KEY,
								jsonObject.getString(ERROR_KEY));
						bundle.putBoolean(SUCCESS_KEY, false);
					} else {
						bundle.putBoolean(SUCCESS_KEY, true);
					}
				} else {
					if (JsonType.JSON_TYPE_ERROR.equals(jsonType)) {
						bundle.putBoolean(SUCCESS_KEY, false);
						bundle.putString(REQUEST_KEY, responseStr);
						// Connection-type failures found as text in the response map to 900.
						// Timeouts map to 902. Any other error text sets only success=false and
						// request.
						if (responseStr.indexOf("UnknownHostException") != -1
								|| responseStr.indexOf("ConnectException") != -1
								|| responseStr.indexOf("Network is unreachable") != -1
								|| responseStr.indexOf("readStream is Null") != -1) {
							bundle.putString(ERROR_CODE_KEY,
									String.valueOf(900));
							bundle.putString(ERROR_KEY, "Network is unreachable");
						} else if (responseStr.indexOf("SocketTimeoutException") != -1) {
							bundle.putString(ERROR_CODE_KEY,
									String.valueOf(902));
							bundle.putString(ERROR_KEY, "Connection timed out");
						}
					} else {
						// Any other detected type counts as success.
						bundle.putBoolean(SUCCESS_KEY, true);
					}
				}
			} catch (JSONException e) {
				// The Bundle is still returned, holding only the keys that were put before the
				// exception.
				e.printStackTrace();
			}
		}

		return bundle;
	}
}
