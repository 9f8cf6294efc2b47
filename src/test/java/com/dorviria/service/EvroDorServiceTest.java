package com.dorviria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import app.db.DatabaseManager;
import app.http.LocalApi;
import com.dorviria.evrodor.BehindCheck;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharebean.PostSendState;
import social.enums.PostType;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

/** The send queue, fed as the compose page feeds it, against the local replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class EvroDorServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Intent> results = new ArrayList<>();
	private BehindCheck host;
	private ServiceController<EvroDorService> service;
	private AccessToken token;
	private int startId;

	@Before
	public void start() throws Exception {
		token = LocalApi.signIn(BehindCheck.UID);
		BehindCheck.clear();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent);
			}
		}, new IntentFilter("speedpushservice"));
		host = BehindCheck.create(null).pass();
		deliver();
	}

	/** Hands the service each intent the app started it with, creating it first as Android would. */
	private void deliver() {
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			if (service == null) {
				service = Robolectric.buildService(EvroDorService.class, i).create();
			}
			service.withIntent(i).startCommand(0, ++startId);
		}
		BehindCheck.idle(100);
	}

	private void command(int code, PostData pd) {
		app.startService(new Intent(app, EvroDorService.class).putExtra("command_key", code).putExtra("add_post_data", pd));
		deliver();
	}

	private PostData post(AccessToken as, String text) {
		PostData pd = PostData.create();
		pd.setAccessToken(as);
		pd.setText(text);
		return pd;
	}

	/** The last state broadcast (87) for this post. */
	private PostSendState state(PostData pd) {
		PostSendState state = null;
		for (Intent i : results) {
			PostData p = i.getParcelableExtra("result_key_post_state_data");
			if (i.getIntExtra("result_key", 0) == 87 && p.postId == pd.postId) {
				state = p.sendState;
			}
		}
		return state;
	}

	private Intent last(int key) {
		Intent found = null;
		for (Intent i : results) {
			if (i.getIntExtra("result_key", 0) == key) {
				found = i;
			}
		}
		return found;
	}

	private String counts() {
		Intent i = last(3670);
		return i == null ? null : i.getIntExtra("result_key_send_failed_counts", -1) + "/" + i.getIntExtra("result_key_send_total_counts", -1);
	}

	/** Sends the post through, and waits out the pause before the service finishes its record. */
	private void sent(PostData pd, PostSendState end) throws Exception {
		BehindCheck.await(() -> state(pd) == end);
		BehindCheck.idle(2000);
		BehindCheck.await(() -> service.get().currentRecord == null);
	}

	/** The status with this text as the server lists it, or null. */
	private org.json.JSONObject status(String text) throws Exception {
		org.json.JSONArray statuses = new org.json.JSONObject(timeline()).getJSONArray("statuses");
		for (int i = 0; i < statuses.length(); i++) {
			if (text.equals(statuses.getJSONObject(i).getString("text"))) {
				return statuses.getJSONObject(i);
			}
		}
		return null;
	}

	private String timeline() throws Exception {
		HttpURLConnection c = LocalApi.connect("https://api.weibo.com/2/statuses/friends_timeline.json?count=100&access_token="
				+ token.accessToken);
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aTextPostHandedToSpeedActivityReachesTheServerAndLeavesTheQueue() throws Exception {
		String text = "walking to work " + System.nanoTime();
		PostData pd = post(token, text);
		host.activity.addPost(pd);
		deliver();
		sent(pd, PostSendState.sendsuccess);
		assertTrue(status(text) != null);
		BehindCheck.await(() -> "0/0".equals(counts()));
		assertTrue(service.get().isQueueEmpty());
		assertTrue(DatabaseManager.getInstance(app).getPostData().isEmpty());
	}

	@Test
	public void aFailedPostStaysListedWithItsErrorAndIsResent() throws Exception {
		AccessToken unknown = new AccessToken(token.constants);
		unknown.accessToken = "never-issued";
		unknown.uid = token.uid;
		unknown.bindTime = token.bindTime;
		unknown.expiresIn = token.expiresIn;
		unknown.remindIn = token.remindIn;
		String text = "tea at five " + System.nanoTime();
		PostData pd = post(unknown, text);
		host.activity.addPost(pd);
		deliver();
		sent(pd, PostSendState.sendfailed);
		BehindCheck.await(() -> "1/1".equals(counts()));

		command(3108, null);
		BehindCheck.await(() -> last(3669) != null);
		Parcelable[] listed = last(3669).getParcelableArrayExtra("result_query_send_failed_data");
		assertEquals(1, listed.length);
		PostData failed = (PostData) listed[0];
		assertEquals(PostSendState.sendfailed, failed.sendState);
		assertEquals("21332", failed.failedErrCode);

		// The service starts again (it stops with the app): the failed post is still listed. After
		// a new sign-in the login page gives stored posts the fresh token, and the user resends it.
		service.destroy();
		service = null;
		results.clear();
		command(3108, null);
		BehindCheck.await(() -> last(3669) != null);
		failed = (PostData) last(3669).getParcelableArrayExtra("result_query_send_failed_data")[0];
		failed.getAccessToken().accessToken = token.accessToken;
		command(3109, failed);
		sent(failed, PostSendState.sendsuccess);
		assertTrue(status(text) != null);
		BehindCheck.await(() -> "0/0".equals(counts()));
	}

	@Test
	public void aTimedPostIsNotSentBeforeItsTime() throws Exception {
		String text = "at the bell " + System.nanoTime();
		PostData pd = post(token, text);
		pd.setTimer(true);
		pd.setPostTime(System.currentTimeMillis() + 3000);
		host.activity.addPost(pd);
		deliver();
		BehindCheck.await(() -> "0/1".equals(counts()));
		BehindCheck.idle(2000);
		assertNull(state(pd));
		assertTrue(service.get().isQueueEmpty());
		assertNull(status(text));

		Thread.sleep(3000);
		BehindCheck.idle(1500);
		sent(pd, PostSendState.sendsuccess);
		assertTrue(status(text) != null);
	}

	@Test
	public void onePictureGoesOutWithItsText() throws Exception {
		String text = "the river " + System.nanoTime();
		PostData pd = post(token, text);
		pd.setPicture(BehindCheck.picture("river.png"));
		pd.setPostType(PostType.post_pic);
		host.activity.addPost(pd);
		deliver();
		sent(pd, PostSendState.sendsuccess);
		assertTrue(status(text) != null);
	}

	@Test
	public void severalPicturesGoOutAsOnePost() throws Exception {
		String text = "three cats " + System.nanoTime();
		PostData pd = post(token, text);
		String[] paths = { BehindCheck.picture("a.png"), BehindCheck.picture("b.png"), BehindCheck.picture("c.png") };
		pd.setPicture(paths[0]);
		pd.setImagePaths(paths);
		pd.setPostType(PostType.post_multi_pic);
		host.activity.addPost(pd);
		deliver();
		sent(pd, PostSendState.sendsuccess);
		assertEquals(3, status(text).getJSONArray("pic_urls").length());
	}

	@Test
	public void closingTheAppLetsTheQueueFinishThenTheServiceEnds() throws Exception {
		String text = "last words " + System.nanoTime();
		PostData pd = post(token, text);
		host.activity.addPost(pd);
		host.controller.destroy();
		deliver();
		BehindCheck.await(() -> shadowOf(service.get()).isStoppedBySelf());
		assertEquals(PostSendState.sendsuccess, state(pd));
		assertTrue(status(text) != null);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
