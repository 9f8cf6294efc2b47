package app.weibo.post;

import static app.http.LocalApi.APP_KEY;
import static app.http.LocalApi.REDIRECT_URI;
import static app.http.LocalApi.run;
import static app.http.LocalApi.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.http.LocalApi;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharecore.AccessTokenChecker;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.shareresdata.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in, profile and revoke requests against the local replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    @Test
    public void accessTokenRequestExchangesTheRedirectCodeOnce() throws Exception {
        String location = LocalApi.authorize(APP_KEY, REDIRECT_URI, null);
        assertTrue(location, location.startsWith(REDIRECT_URI + "?code="));
        Constants app = new Constants(APP_KEY, "secret", REDIRECT_URI);
        AccessTokenRequest exchange = new AccessTokenRequest(app, location.substring(location.indexOf("code=") + 5));

        AccessToken token = (AccessToken) run(exchange);
        assertFalse(token.accessToken.isEmpty());
        assertEquals("1900000001", token.uid);
        assertFalse(AccessTokenChecker.isExpired(token));
        assertEquals("21325", ((IErroValue) run(exchange)).errCode);
    }

    @Test
    public void userShowRequestAnswersTheSignedInUser() throws Exception {
        AccessToken token = signIn("1900000003");
        UserShowRequest show = new UserShowRequest(token);
        show.setUid(token.uid);

        User user = (User) run(show);
        assertEquals("1900000003", user.idstr);
        assertEquals("old_wang", user.screenName);
    }

    @Test
    public void revokeTokenRequestEndsTheToken() throws Exception {
        AccessToken token = signIn(null);
        assertEquals(Boolean.TRUE, run(new RevokeTokenRequest(token.accessToken)));

        // Revoking again gives 21317, which the accounts page takes as "remove the account".
        assertEquals("21317", ((IErroValue) run(new RevokeTokenRequest(token.accessToken))).errCode);
        UserShowRequest show = new UserShowRequest(token);
        show.setUid(token.uid);
        assertEquals("21332", ((IErroValue) run(show)).errCode);
    }
}
