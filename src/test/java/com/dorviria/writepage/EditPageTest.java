package com.dorviria.writepage;

import static com.dorviria.evrodor.BehindCheck.UID;
import static com.dorviria.evrodor.BehindCheck.all;
import static com.dorviria.evrodor.BehindCheck.dialog;
import static com.dorviria.evrodor.BehindCheck.inDialog;
import static com.dorviria.evrodor.BehindCheck.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.db.DatabaseManager;
import app.evrodor.picker.UserPickerPage;
import app.editor.NoteEditor;
import app.util.StringHelper;
import app.weibo.TokenAccountView;
import com.dorviria.emotionspage.EmotionGrid;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.BehindCheck.Media;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.R;
import com.dorviria.evrodor.SpeedApp;
import com.dralenex.widget.SlideSwitch;
import com.dralenex.widget.TabButton;
import com.jalnenia.sharebean.EditPostDraft;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.shareresdata.Group;
import com.jalnenia.shareresdata.User;
import evrodor.history.HistoryPage;
import evrodor.history.Record;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The compose page's jobs, through its own listeners where a user would tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPageTest {
	private final SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
	private BehindCheck c;

	@Before
	public void openPage() throws Exception {
		c = BehindCheck.open(null);
		while (nextService() != null) {
		}
	}

	private EditPage page() {
		return c.top(EditPage.class);
	}

	private BehindCheck tap(int viewId) {
		return c.click(page().findViewById(viewId));
	}

	/** Types at the caret, as the keyboard does. */
	private void type(String text) {
		page().editText.getText().insert(Math.max(0, page().editText.getSelectionEnd()), text);
		c.settle();
	}

	private Intent nextService() {
		return shadowOf(app).getNextStartedService();
	}

	private PostData nextPost() {
		Intent sent = nextService();
		return sent == null ? null : (PostData) sent.getParcelableExtra("add_post_data");
	}

	private String text() {
		return page().editText.getText().toString();
	}

	private String shown(int viewId) {
		return ((TextView) page().findViewById(viewId)).getText().toString();
	}

	private String dialogMessage() {
		return ((TextView) dialog().findViewById(R.id.message)).getText().toString();
	}

	private void send() {
		c.click(page().header.labelButton);
	}

	private static TextView row(String label) {
		for (TextView v : all(dialog().getWindow().getDecorView(), TextView.class)) {
			if (label.equals(v.getText().toString())) {
				return v;
			}
		}
		throw new AssertionError("no row " + label);
	}

	@Test
	public void writeCountsAutosavesRestoresAndClearsOnConfirm() throws Exception {
		type("中文abc");
		assertEquals("136", shown(24));
		assertEquals("中文abc", page().prefs.getString("pref_key_text", null));

		c.activity.showPage(PageType.PAGE_EDIT);
		c.settle();
		assertEquals("中文abc", text());

		tap(34).press(R.id.button1);
		assertEquals("", text());
		assertEquals("140", shown(24));
		assertEquals("", page().prefs.getString("pref_key_text", null));

		type("字".repeat(141));
		assertEquals("-1", shown(24));
	}

	@Test
	public void sendSavesADraftHandsThePostOnAndEnterSendsAndClosesWhenSet() throws Exception {
		type("hello");
		send();
		assertEquals("hello", nextPost().getText());
		assertEquals("", text());
		assertTrue(draftTexts().contains("hello"));
		assertFalse(c.activity.isFinishing());

		tap(20);
		List<SlideSwitch> switches = all(dialog().getWindow().getDecorView(), SlideSwitch.class);
		switches.get(0).performClick();
		switches.get(1).performClick();
		dialog().dismiss();
		type("second");
		c.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		c.settle();
		assertEquals("second", nextPost().getText());
		assertTrue(c.activity.isFinishing());
	}

	@Test
	public void longTextIsSplitIntoNumberedPosts() throws Exception {
		String words = "字".repeat(300);
		type(words);
		send();
		List<String> posts = new ArrayList<>();
		for (PostData p = nextPost(); p != null; p = nextPost()) {
			posts.add(p.getText());
		}
		assertEquals(3, posts.size());
		StringBuilder joined = new StringBuilder();
		for (int i = 2; i >= 0; i--) {
			String post = posts.get(i);
			assertTrue(post, post.startsWith((3 - i) + "/3)"));
			assertTrue(StringHelper.byteLength(post) <= 140);
			joined.append(post.substring(4));
		}
		assertEquals(words, joined.toString());
	}

	@Test
	public void anEmptyPostIsRefusedWithItsMessage() throws Exception {
		send();
		assertNull(nextService());
		assertEquals(app.getString(2131165296), dialogMessage());
	}

	@Test
	public void pictureFromThePickerOrTheCameraIsShownPreviewedAndRemoved() throws Exception {
		String picked = picture("picked.png");
		tap(22).pick(1);
		IntentForResult request = shadowOf(c.activity).getNextStartedActivityForResult();
		assertEquals(34, request.requestCode);
		shadowOf(c.activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picked))));
		c.settle();
		assertEquals(picked, page().picPath);
		assertEquals(picked, page().prefs.getString("pref_key_pic", null));
		assertNotNull(((BitmapDrawable) page().picImageView.getDrawable()).getBitmap());

		tap(49);
		assertTrue(dialog().isShowing());
		boolean previewShown = false;
		for (ImageView v : all(dialog().getWindow().getDecorView(), ImageView.class)) {
			previewShown |= v.getDrawable() instanceof BitmapDrawable;
		}
		assertTrue(previewShown);
		dialog().dismiss();

		// a cancelled camera leaves the picture as it was
		tap(22).pick(2);
		request = shadowOf(c.activity).getNextStartedActivityForResult();
		shadowOf(c.activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		c.settle();
		assertEquals(picked, page().picPath);

		tap(22).pick(2);
		request = shadowOf(c.activity).getNextStartedActivityForResult();
		assertEquals(33, request.requestCode);
		String photo = picture(page().pendingValue);
		shadowOf(c.activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		c.settle();
		assertEquals(photo, page().picPath);

		tap(22).pick(4).press(R.id.button1);
		assertNull(page().picPath);
		assertEquals("", page().prefs.getString("pref_key_pic", null));
		assertNull(((BitmapDrawable) page().picImageView.getDrawable()).getBitmap());
	}

	@Test
	public void newestGalleryPhotoAndTheInAppMultiSelect() throws Exception {
		String newest = picture("newest.png");
		Media.serve(new Object[] { newest, "Camera", System.currentTimeMillis() });
		tap(22).pick(0).press(R.id.button1);
		assertEquals(newest, page().picPath);

		tap(22).pick(3);
		assertNotNull(c.top(HistoryPage.class));
		Record a = new Record();
		a.path = picture("a.png");
		Record b = new Record();
		b.path = picture("b.png");
		new ImageArrayCallback(page()).onSelected(new Record[] { a, b });
		c.settle();
		assertEquals(Arrays.asList(a.path, b.path), Arrays.asList(page().picPaths));
		assertEquals(app.getString(2131165264), page().header.titleView.getText().toString());
		assertEquals(Arrays.asList(a.path, b.path),
				Arrays.asList(StringHelper.parseDecodedArray(page().prefs.getString("pref_key_pics", ""))));
	}

	@Test
	public void emotionGridInsertsThePhraseShownAsItsImage() throws Exception {
		tap(21);
		GridView grid = all(inDialog(EmotionGrid.class), GridView.class).get(0);
		grid.getAdapter().getView(0, null, grid).performClick();
		c.settle();
		Editable t = page().editText.getText();
		assertEquals("[爱你]", t.toString());
		assertEquals(1, t.getSpans(0, t.length(), ImageSpan.class).length);
	}

	@Test
	public void mentionsAndTopicsAreInsertedAtTheCaret() throws Exception {
		tap(51);
		assertNotNull(c.top(UserPickerPage.class));
		User mei = new User();
		mei.screenName = "mei_tea";
		new ListLoadedListener(page()).onUsersSelected(Arrays.asList(mei));
		c.settle();
		assertEquals("@mei_tea ", text());

		tap(40);
		assertEquals("@mei_tea ##", text());
		assertEquals(10, page().editText.getSelectionEnd());
	}

	@Test
	public void visibilityFriendsOrAGroupFromTheServer() throws Exception {
		tap(33);
		((ListView) page().findViewById(35)).performItemClick(null, 1, 1);
		c.settle();
		assertEquals("Friends", shown(33));
		assertEquals(6, page().prefs.getInt("pref_key_visible_type", 0));

		tap(33);
		((ListView) page().findViewById(35)).performItemClick(null, 2, 2);
		BehindCheck.await(() -> page().groupList != null && page().findViewById(35) != null);
		int friends = 0;
		while (!"Friends".equals(((Group) page().groupList.get(friends)).name)) {
			friends++;
		}
		((ListView) page().findViewById(35)).performItemClick(null, friends, friends);
		c.settle();
		assertEquals("Group:Friends", shown(33));
		assertEquals(3600000002L, page().prefs.getLong("pref_key_visible_list_id", 0));
	}

	@Test
	public void locationIsAttachedCopiedShownOnTheMapAndClearedAfterAConfirm() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = BehindCheck.fix(39.9087, 116.3975, "Dongcheng", "Dongcheng Tiananmen Square");
		type("words stay");
		tap(37);
		BehindCheck.await(() -> {
			shadowOf(locations).simulateLocation(fix);
			return page().geoTextView.getVisibility() == View.VISIBLE;
		});
		assertEquals("DongchengTiananmenSquare", page().geoTextView.getText().toString());
		assertEquals("DongchengTiananmenSquare", page().prefs.getString("pref_key_geo_address", null));
		assertEquals("DongchengTiananmenSquare", DatabaseManager.getInstance(app).getRecentGeo().geo.address);

		page().geoTextView.performLongClick();
		c.settle().pick(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("DongchengTiananmenSquare", clipboard.getText().toString());

		tap(48);
		assertTrue(page().locationDialog.isShowing());
		page().locationDialog.dismiss();

		tap(37).press(R.id.button1);
		assertEquals(View.GONE, page().geoTextView.getVisibility());
		assertEquals("", page().prefs.getString("pref_key_geo_address", null));
		assertEquals("words stay", text());
	}

	private List<String> draftTexts() {
		List<String> texts = new ArrayList<>();
		for (Object draft : DatabaseManager.getInstance(app).getEditDrafts(UID)) {
			texts.add(((EditPostDraft) draft).configText);
		}
		return texts;
	}

	private DraftItemView draftRow(String text) {
		ListView list = all(inDialog(DraftListView.class), ListView.class).get(0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			DraftItemView row = (DraftItemView) list.getAdapter().getView(i, null, list);
			if (text.equals(((DraftItem) list.getAdapter().getItem(i)).draft.configText)) {
				return row;
			}
		}
		throw new AssertionError("no draft " + text);
	}

	@Test
	public void draftsAreListedLoadedDeletedAndClearedAll() throws Exception {
		type("first draft");
		send();
		type("second draft");
		send();

		tap(38);
		draftRow("first draft").findViewById(65281).performClick();
		c.press(R.id.button1);
		assertEquals("first draft", text());

		tap(38);
		DraftItemView second = draftRow("second draft");
		for (TabButton b : all(second, TabButton.class)) {
			if (b.getId() != 65281) {
				b.performClick();
			}
		}
		c.press(R.id.button1);
		assertTrue(draftTexts().contains("first draft"));
		assertFalse(draftTexts().contains("second draft"));

		tap(38).press(R.id.button1);
		assertTrue(DatabaseManager.getInstance(app).getEditDrafts(UID).isEmpty());
	}

	@Test
	public void aDraftWithOnePictureReplacesTheChosenPictures() throws Exception {
		Record a = new Record();
		a.path = picture("a.png");
		Record b = new Record();
		b.path = picture("b.png");
		new ImageArrayCallback(page()).onSelected(new Record[] { a, b });
		c.settle();
		EditPostDraft draft = new EditPostDraft();
		draft.configText = "one picture";
		draft.imagePic = picture("one.png");
		DatabaseManager.getInstance(app).saveEditPostDraft(UID, draft);

		tap(38);
		draftRow("one picture").findViewById(65281).performClick();
		c.press(R.id.button1);
		assertEquals(draft.imagePic, page().picPath);
		assertNull(page().picPaths);
	}

	@Test
	public void timedPostCarriesTheChosenTime() throws Exception {
		// The picker offers only a later hour or minute of today: the test's day is one where it is
		// midday now, so that the next hour is later today whenever the test runs.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
		try {
			type("later");
			tap(39);
			all(page(), CountPicker.class).get(3).findViewById(0xe4).performClick();
			c.settle();
			long chosen = page().scheduledTime;
			assertTrue(chosen > System.currentTimeMillis());
			page().findViewById(R.id.button1).performClick();
			c.settle();
			assertEquals(View.VISIBLE, page().attachmentTextView.getVisibility());

			send();
			PostData post = nextPost();
			assertTrue(post.isTimer);
			assertEquals(chosen, post.postTime);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private PostItemView queueRow() {
		ListView list = all(inDialog(PicListView.class), ListView.class).get(0);
		return (PostItemView) list.getAdapter().getView(0, null, list);
	}

	@Test
	public void sendQueueIsListedResentAndTakenBackIntoTheEditor() throws Exception {
		page().header.rowContainer.performClick();
		c.settle();
		assertEquals(3108, nextService().getIntExtra("command_key", 0));

		PostData queued = PostData.create();
		queued.setText("queued one");
		queued.setAccessToken(app.getAccessToken());
		Intent state = new Intent("speedpushservice").putExtra("result_key", 3669)
				.putExtra("result_key_send_failed_counts", 1).putExtra("result_key_send_total_counts", 2)
				.putExtra("result_query_send_failed_data", new Parcelable[] { queued });
		app.sendBroadcast(state);
		c.settle();
		List<String> labels = new ArrayList<>();
		for (TextView v : all(page().header.rowContainer, TextView.class)) {
			labels.add(v.getText().toString());
		}
		assertTrue(labels.toString(), labels.contains("(1/1)"));

		for (TabButton b : all(queueRow(), TabButton.class)) {
			if (b.getId() != 0xff01) {
				b.performClick();
			}
		}
		c.press(R.id.button1);
		Intent resend = nextService();
		assertEquals(3109, resend.getIntExtra("command_key", 0));
		assertEquals("queued one", ((PostData) resend.getParcelableExtra("add_post_data")).getText());

		app.sendBroadcast(state);
		c.settle();
		queueRow().findViewById(0xff01).performClick();
		c.press(R.id.button1);
		assertEquals("queued one", text());
		assertEquals(3109, nextService().getIntExtra("command_key", 0));
	}

	@Test
	public void settingsRowsPasteFeedbackSyncGroupsAndOpenTheAccounts() throws Exception {
		tap(20);
		row(app.getString(2131165284)).performClick();
		c.settle();
		assertFalse(text().isEmpty());

		tap(20);
		row(app.getString(2131165283)).performClick();
		BehindCheck.await(() -> dialog().findViewById(R.id.message) != null
				&& dialogMessage().equals(app.getString(2131165286)));
		assertEquals(app.getString(2131165286), dialogMessage());
		List<String> groups = new ArrayList<>();
		for (Object g : DatabaseManager.getInstance(app).getGroupsOf(UID)) {
			groups.add(((Group) g).name);
		}
		assertTrue(groups.toString(), groups.containsAll(Arrays.asList("Family", "Friends")));

		tap(20);
		row(app.getString(2131165285)).performClick();
		c.settle();
		assertNotNull(c.top(TokenAccountView.class));
	}

	@Test
	public void longNoteRendersTheTextToAPictureOrOpensTheNoteEditor() throws Exception {
		type("a long note to render");
		page().findViewById(41).performLongClick();
		c.settle();
		assertNotNull(page().picPath);
		assertTrue(new File(page().picPath).length() > 0);

		tap(41);
		assertNotNull(c.top(NoteEditor.class));
	}

	@Test
	public void sharedTextAndImageArriveInTheEditor() throws Exception {
		BehindCheck text = BehindCheck.open(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "shared words"));
		assertEquals("shared words", text.top(EditPage.class).editText.getText().toString());

		String image = picture("shared.png");
		BehindCheck pic = BehindCheck.open(new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image))));
		assertEquals(image, pic.top(EditPage.class).picPath);
	}
}
