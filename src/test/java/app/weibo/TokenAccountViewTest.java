package app.weibo;

import static com.dorviria.evrodor.BehindCheck.dialog;
import static com.dorviria.evrodor.BehindCheck.inDialog;
import static com.dorviria.evrodor.BehindCheck.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseManager;
import app.http.LocalApi;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dralenex.dralenex.R;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharebean.PostSendState;
import com.jalnenia.sharecore.ApiErrorMessages;
import com.jalnenia.shareresdata.User;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The accounts page against the local API server. The page's load (worker message 10) starts with
 * the signature check, which has no native library here; these tests begin behind it: they do what
 * message 10 does on a passing check, with the test's own app as the one app config, and play the
 * browser's part of the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAccountViewTest {
	private SpeedActivity activity;
	private TokenAccountView page;
	private DatabaseManager store;

	@Before
	public void setUp() throws Exception {
		BehindCheck.clear();
		activity = BehindCheck.create(null).activity;
		BehindCheck.idle(200);
		store = DatabaseManager.getInstance(activity);
	}

	private static Constants app() {
		Constants app = new Constants(LocalApi.APP_KEY, "local-test-secret", LocalApi.REDIRECT_URI);
		app.appName = "Local App";
		return app;
	}

	private static Object field(Object o, String name, Object value) throws Exception {
		Field f = TokenAccountView.class.getDeclaredField(name);
		f.setAccessible(true);
		if (value != null) {
			f.set(o, value);
		}
		return f.get(o);
	}

	private void call(String name) throws Exception {
		Method m = TokenAccountView.class.getDeclaredMethod(name);
		m.setAccessible(true);
		m.invoke(page);
	}

	/** What worker message 10 does when the signature check passes. */
	private boolean passedCheck() {
		try {
			field(page, "listedTokens", new TreeSet());
			field(page, "userNames", new Bundle());
			field(page, "selectedUid", SpeedApp.instance.loadAccessToken());
			page.appConfigs = new ArrayList(List.of(app()));
			call("loadTokens");
			call("hasPopups");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		page.mainHandler.obtainMessage(10).sendToTarget();
		return true;
	}

	/** Opens the page as SpeedActivity shows it, its worker messages handled on the main looper. */
	private void open() {
		page = new TokenAccountView(activity);
		page.mainHandler = new Handler(Looper.getMainLooper(), page::handleMainMessage);
		page.workerHandler = new Handler(Looper.getMainLooper(),
				m -> m.what == 10 ? passedCheck() : page.handleWorkerMessage(m));
		activity.addContentView(page, new ViewGroup.LayoutParams(800, 1200));
		page.prepareItemView();
		BehindCheck.idle(200);
	}

	private ViewGroup row(int i) {
		return (ViewGroup) layOut((ListView) page.tokenList.findViewById(17), 800, 1200).getChildAt(i);
	}

	private List<String> rows() {
		List<String> names = new ArrayList<>();
		for (int i = 0; row(i) != null; i++) {
			names.add(((TextView) row(i).getChildAt(1)).getText().toString());
		}
		return names;
	}

	private static AccessToken stored(String token, String uid, String name) {
		AccessToken t = new AccessToken(app(), "{\"access_token\":\"" + token + "\",\"expires_in\":86400,\"uid\":\"" + uid + "\"}");
		DatabaseManager.getInstance(SpeedApp.instance).saveAccessToken(t);
		DatabaseManager.getInstance(SpeedApp.instance)
				.saveUser(new User("{\"id\":" + uid + ",\"idstr\":\"" + uid + "\",\"screen_name\":\"" + name + "\"}"));
		return t;
	}

	/**
	 * Taps the add button, then plays the browser: opens the authorize URL the page loaded (signing
	 * in as uid) and hands the redirect to the page's WebViewClient.
	 */
	private void signInWithAddButton(String uid) throws Exception {
		page.bottomBar.findViewById(11).performClick();
		BehindCheck.idle(200);
		WebView web = inDialog(WebView.class);
		String redirect = LocalApi.redirect(shadowOf(web).getLastLoadedUrl() + "&uid=" + uid);
		shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
	}

	private static String shownMessage() {
		View message = dialog().findViewById(R.id.message);
		return message == null ? "" : ((TextView) message).getText().toString();
	}

	@Test
	public void signingInStoresTheAccountAndListsIt() throws Exception {
		open();
		assertEquals(List.of(), rows());

		signInWithAddButton("1900000002");
		BehindCheck.await(() -> rows().size() == 1);

		assertEquals(List.of("mei_tea:Local App"), rows());
		List accounts = store.getAccounts();
		assertEquals(1, accounts.size());
		assertEquals("1900000002", ((AccessToken) accounts.get(0)).uid);
		assertEquals("mei_tea", store.getUser("1900000002").screenName);
	}

	@Test
	public void pickingAnAccountMakesItTheCurrentOne() throws Exception {
		stored("token-a", "1900000001", "river_lin");
		AccessToken b = stored("token-b", "1900000003", "old_wang");
		SpeedApp.instance.saveAccessToken("token-a");
		open();
		assertEquals(List.of("river_lin:Local App", "old_wang:Local App"), rows());
		assertTrue(((CheckedTextView) row(0).getChildAt(0)).isChecked());

		row(1).performClick();

		assertEquals("token-b", SpeedApp.instance.loadAccessToken());
		assertEquals(b, SpeedApp.instance.getAccessToken());
		assertTrue(((CheckedTextView) row(1).getChildAt(0)).isChecked());
	}

	@Test
	public void signingInAgainRestoresTheRemovedAccountsFailedPosts() throws Exception {
		AccessToken old = stored("token-old", "1900000001", "river_lin");
		PostData post = PostData.create();
		post.setAccessToken(old);
		post.setText("queued before the account was removed");
		store.savePostData(post);
		open();

		// Tap the row's delete button and confirm: the account goes, its queued post fails.
		row(0).getChildAt(3).performClick();
		dialog().findViewById(R.id.button1).performClick();
		BehindCheck.idle(200);
		assertEquals(List.of(), rows());
		assertTrue(store.getAccounts().isEmpty());
		PostData failed = (PostData) store.getPostData().get(0);
		assertEquals(PostSendState.sendfailed, failed.sendState);
		assertEquals("Token Overdue Time", failed.failedErrMsg);

		signInWithAddButton("1900000001");
		BehindCheck.await(() -> rows().size() == 1);

		PostData restored = (PostData) store.getPostData().get(0);
		AccessToken fresh = (AccessToken) store.getAccounts().get(0);
		assertEquals("Get Token Ok!", restored.failedErrMsg);
		assertEquals(fresh.accessToken, restored.getAccessToken().accessToken);
		assertFalse("token-old".equals(fresh.accessToken));
	}

	@Test
	public void revokingRemovesTheAccountAndSoDoesATokenTheServerNoLongerKnows() throws Exception {
		AccessToken live = LocalApi.signIn("1900000003");
		store.saveAccessToken(live);
		stored("token-gone", "1900000005", "xiao_yu");
		open();
		assertEquals(2, rows().size());

		for (int i = 0; i < 2; i++) {
			// Long press, "Revoke authorization", then OK.
			row(0).performLongClick();
			ListView items = layOut(dialog().findViewById(R.id.select_dialog_listview), 600, 1200);
			items.performItemClick(items.getChildAt(1), 1, 1);
			BehindCheck.idle(200);
			dialog().findViewById(R.id.button1).performClick();
			final int left = 1 - i;
			BehindCheck.await(() -> rows().size() == left);
		}

		assertTrue(store.getAccounts().isEmpty());
		assertFalse(SpeedApp.instance.isLoggedIn());
	}

	@Test
	public void aFailedTokenExchangeShowsTheServersErrorThenAddWorksAgain() throws Exception {
		LocalApi.ensureRunning();
		open();
		page.bottomBar.findViewById(11).performClick();
		BehindCheck.idle(200);
		WebView web = inDialog(WebView.class);
		shadowOf(web).getWebViewClient().onPageFinished(web, LocalApi.REDIRECT_URI + "?code=not-issued");

		BehindCheck.await(() -> shownMessage().startsWith("errCode:"));
		String shown = shownMessage();
		assertTrue(shown, shown.startsWith("errCode:21325\n"));
		assertTrue(shown, shown.contains("(" + ApiErrorMessages.getInstance().getErrorMessage("21325") + ")"));
		// each code keeps its own text: the unreviewed-app limit is not the forbidden sign-in method
		assertEquals("\u672a\u5ba1\u6838\u7684\u5e94\u7528\u4f7f\u7528\u4eba\u6570\u8d85\u8fc7\u9650\u5236  ",
				ApiErrorMessages.getInstance().getErrorMessage("21321"));
		assertTrue(store.getAccounts().isEmpty());

		// after OK the page works again: Add opens the sign-in page and a good code adds the account
		dialog().findViewById(R.id.button1).performClick();
		BehindCheck.idle(200);
		signInWithAddButton("1900000002");
		BehindCheck.await(() -> rows().size() == 1);
		assertEquals(List.of("mei_tea:Local App"), rows());
	}
}
