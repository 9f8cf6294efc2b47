package com.jalnenia.sharecore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccessTokenCheckerTest {

	private static AccessToken boundAgo(long seconds, long expiresIn) {
		AccessToken token = new AccessToken(new Constants("k", "s", "http://localhost/cb"),
				"{\"access_token\":\"t\",\"expires_in\":" + expiresIn + ",\"uid\":\"1\"}");
		token.bindTime = token.bindTime - seconds;
		return token;
	}

	@Test
	public void aTokenExpiresOnlyOnceItsLifetimeHasPassedSinceBinding() {
		assertFalse(AccessTokenChecker.isExpired(boundAgo(100, 3600)));
		assertFalse(AccessTokenChecker.isExpired(boundAgo(3600, 3600)));
		assertTrue(AccessTokenChecker.isExpired(boundAgo(3700, 3600)));
		assertFalse(AccessTokenChecker.isExpired(null));
	}
}
