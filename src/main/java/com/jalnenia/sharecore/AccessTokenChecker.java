/*
 * Reports a token as expired once the seconds elapsed since its bind time exceed its lifetime; a
 * null token counts as not expired.
 */
package com.jalnenia.sharecore;

import com.jalnenia.sharebean.AccessToken;

public final class AccessTokenChecker {

	public static boolean isExpired(AccessToken accessToken) {
		boolean result = false;
		if (accessToken != null) {
			Long expiresIn = Long.valueOf(accessToken.expiresIn);
			Long now = Long.valueOf(System.currentTimeMillis() / 1000) - Long.valueOf(accessToken.bindTime);
			if ((expiresIn - now) < 0) {
				result = true;
			}
		}
		return result;
	}

}
