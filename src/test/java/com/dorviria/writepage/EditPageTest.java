package com.dorviria.writepage;

import static com.dorviria.writepage.ComposePage.UID;
import static com.dorviria.writepage.ComposePage.all;
import static com.dorviria.writepage.ComposePage.dialog;
import static com.dorviria.writepage.ComposePage.inDialog;
import static com.dorviria.writepage.ComposePage.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The compose page's jobs, through its own listeners where a user would tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPageTest {
	private final SpeedApp app = (SpeedApp) RuntimeEnvironment.getApplication();
	private ComposePage c;

	@Before
	public void openPage() throws Exception {
		c = ComposePage.open(null);
		while (nextService() != null) {
		}
	}

	private Intent nextService() {
		return shadowOf(app).getNextStartedService();
	}

	private PostData nextPost() {
		Intent sent = nextService();
		return sent == null ? null : (PostData) sent.getParcelableExtra("add_post_data");
	}

	private String text() {
		return c.page.editText.getText().toString();
	}

	private String shown(int viewId) {
		return ((TextView) c.page.findViewById(viewId)).getText().toString();
	}

	private String dialogMessage() {
		return ((TextView) dialog().findViewById(R.id.message)).getText().toString();
	}

	private void send() throws InterruptedException {
		c.page.header.labelButton.performClick();
		c.settle();
	}

	private static String repeat(String s, int n) {
		return new String(new char[n]).replace("\0", s);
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
		c.type("中文abc");
		assertEquals("136", shown(24));
		assertEquals("中文abc", c.page.prefs.getString("pref_key_text", null));

		c.activity.showPage(PageType.PAGE_EDIT);
		c.settle();
		assertEquals("中文abc", text());

		c.tap(34).press(R.id.button1);
		assertEquals("", text());
		assertEquals("140", shown(24));
		assertEquals("", c.page.prefs.getString("pref_key_text", null));

		c.type(repeat("字", 141));
		assertEquals("-1", shown(24));
	}

	@Test
	public void sendSavesADraftHandsThePostOnAndEnterSendsAndClosesWhenSet() throws Exception {
		c.type("hello");
		send();
		assertEquals("hello", nextPost().getText());
		assertEquals("", text());
		assertTrue(draftTexts().contains("hello"));
		assertFalse(c.activity.isFinishing());

		c.tap(20);
		List<SlideSwitch> switches = all(dialog().getWindow().getDecorView(), SlideSwitch.class);
		switches.get(0).performClick();
		switches.get(1).performClick();
		dialog().dismiss();
		c.type("second");
		c.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		c.settle();
		assertEquals("second", nextPost().getText());
		assertTrue(c.activity.isFinishing());
	}

	@Test
	public void longTextIsSplitIntoNumberedPosts() throws Exception {
		String words = repeat("字", 300);
		c.type(words);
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
		c.tap(22).pick(1);
		IntentForResult request = shadowOf(c.activity).getNextStartedActivityForResult();
		assertEquals(34, request.requestCode);
		shadowOf(c.activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(picked))));
		c.settle();
		assertEquals(picked, c.page.picPath);
		assertEquals(picked, c.page.prefs.getString("pref_key_pic", null));
		assertNotNull(((BitmapDrawable) c.page.picImageView.getDrawable()).getBitmap());

		c.tap(49);
		assertTrue(dialog().isShowing());
		boolean previewShown = false;
		for (ImageView v : all(dialog().getWindow().getDecorView(), ImageView.class)) {
			previewShown |= v.getDrawable() instanceof BitmapDrawable;
		}
		assertTrue(previewShown);
		dialog().dismiss();

		c.tap(22).pick(2);
		request = shadowOf(c.activity).getNextStartedActivityForResult();
		assertEquals(33, request.requestCode);
		String photo = picture(c.page.pendingValue);
		shadowOf(c.activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		c.settle();
		assertEquals(photo, c.page.picPath);

		c.tap(22).pick(4).press(R.id.button1);
		assertNull(c.page.picPath);
		assertEquals("", c.page.prefs.getString("pref_key_pic", null));
		assertNull(((BitmapDrawable) c.page.picImageView.getDrawable()).getBitmap());
	}

	/** The device's media store, as far as the newest-photo query reads it. */
	public static class MediaStoreRows extends ContentProvider {
		static String newest;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			List<Object> row = new ArrayList<>();
			for (String column : projection) {
				row.add("_data".equals(column) ? newest : "bucket_display_name".equals(column) ? "Camera"
						: "_size".equals(column) ? new File(newest).length() : "mime_type".equals(column) ? "image/png" : 1);
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void newestGalleryPhotoAndTheInAppMultiSelect() throws Exception {
		MediaStoreRows.newest = picture("newest.png");
		Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
		c.tap(22).pick(0).press(R.id.button1);
		assertEquals(MediaStoreRows.newest, c.page.picPath);

		c.tap(22).pick(3);
		assertNotNull(c.top(HistoryPage.class));
		Record a = new Record();
		a.path = picture("a.png");
		Record b = new Record();
		b.path = picture("b.png");
		new ImageArrayCallback(c.page).onSelected(new Record[] { a, b });
		c.settle();
		assertEquals(Arrays.asList(a.path, b.path), Arrays.asList(c.page.picPaths));
		assertEquals(app.getString(2131165264), c.page.header.titleView.getText().toString());
		assertEquals(Arrays.asList(a.path, b.path),
				Arrays.asList(StringHelper.parseDecodedArray(c.page.prefs.getString("pref_key_pics", ""))));
	}

	@Test
	public void emotionGridInsertsThePhraseShownAsItsImage() throws Exception {
		c.tap(21);
		GridView grid = all(inDialog(EmotionGrid.class), GridView.class).get(0);
		grid.getAdapter().getView(0, null, grid).performClick();
		c.settle();
		Editable t = c.page.editText.getText();
		assertEquals("[爱你]", t.toString());
		assertEquals(1, t.getSpans(0, t.length(), ImageSpan.class).length);
	}

	@Test
	public void mentionsAndTopicsAreInsertedAtTheCaret() throws Exception {
		c.tap(51);
		assertNotNull(c.top(UserPickerPage.class));
		User mei = new User();
		mei.screenName = "mei_tea";
		new ListLoadedListener(c.page).onUsersSelected(Arrays.asList(mei));
		c.settle();
		assertEquals("@mei_tea ", text());

		c.tap(40);
		assertEquals("@mei_tea ##", text());
		assertEquals(10, c.page.editText.getSelectionEnd());
	}

	@Test
	public void visibilityFriendsOrAGroupFromTheServer() throws Exception {
		c.tap(33);
		((ListView) c.page.findViewById(35)).performItemClick(null, 1, 1);
		c.settle();
		assertEquals("Friends", shown(33));
		assertEquals(6, c.page.prefs.getInt("pref_key_visible_type", 0));

		c.tap(33);
		((ListView) c.page.findViewById(35)).performItemClick(null, 2, 2);
		c.await(() -> c.page.groupList != null && c.page.findViewById(35) != null);
		int friends = 0;
		while (!"Friends".equals(((Group) c.page.groupList.get(friends)).name)) {
			friends++;
		}
		((ListView) c.page.findViewById(35)).performItemClick(null, friends, friends);
		c.settle();
		assertEquals("Group:Friends", shown(33));
		assertEquals(3600000002L, c.page.prefs.getLong("pref_key_visible_list_id", 0));
	}

	@Test
	public void locationIsAttachedCopiedShownOnTheMapAndClearedAfterAConfirm() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9087);
		fix.setLongitude(116.3975);
		Bundle place = new Bundle();
		place.putString("province", "Beijing");
		place.putString("city", "Beijing");
		place.putString("district", "Dongcheng");
		place.putString("desc", "Dongcheng Tiananmen Square");
		fix.setExtras(place);
		c.type("words stay");
		c.tap(37);
		c.await(() -> {
			shadowOf(locations).simulateLocation(fix);
			return c.page.geoTextView.getVisibility() == View.VISIBLE;
		});
		assertEquals("DongchengTiananmenSquare", c.page.geoTextView.getText().toString());
		assertEquals("DongchengTiananmenSquare", c.page.prefs.getString("pref_key_geo_address", null));
		assertEquals("DongchengTiananmenSquare", DatabaseManager.getInstance(app).getRecentGeo().geo.address);

		c.page.geoTextView.performLongClick();
		c.settle().pick(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("DongchengTiananmenSquare", clipboard.getText().toString());

		c.tap(48);
		assertTrue(c.page.locationDialog.isShowing());
		c.page.locationDialog.dismiss();

		c.tap(37).press(R.id.button1);
		assertEquals(View.GONE, c.page.geoTextView.getVisibility());
		assertEquals("", c.page.prefs.getString("pref_key_geo_address", null));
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
		c.type("first draft");
		send();
		c.type("second draft");
		send();

		c.tap(38);
		draftRow("first draft").findViewById(65281).performClick();
		c.press(R.id.button1);
		assertEquals("first draft", text());

		c.tap(38);
		DraftItemView second = draftRow("second draft");
		for (TabButton b : all(second, TabButton.class)) {
			if (b.getId() != 65281) {
				b.performClick();
			}
		}
		c.press(R.id.button1);
		assertTrue(draftTexts().contains("first draft"));
		assertFalse(draftTexts().contains("second draft"));

		c.tap(38).press(R.id.button1);
		assertTrue(DatabaseManager.getInstance(app).getEditDrafts(UID).isEmpty());
	}

	@Test
	public void timedPostCarriesTheChosenTime() throws Exception {
		Calendar now = Calendar.getInstance();
		Assume.assumeFalse(now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) == 59);
		c.type("later");
		c.tap(39);
		List<CountPicker> pickers = all(c.page, CountPicker.class);
		pickers.get(now.get(Calendar.HOUR_OF_DAY) < 23 ? 3 : 4).findViewById(0xe4).performClick();
		c.settle();
		long chosen = c.page.scheduledTime;
		assertTrue(chosen > System.currentTimeMillis());
		c.page.findViewById(R.id.button1).performClick();
		c.settle();
		assertEquals(View.VISIBLE, c.page.attachmentTextView.getVisibility());

		send();
		PostData post = nextPost();
		assertTrue(post.isTimer);
		assertEquals(chosen, post.postTime);
	}

	private PostItemView queueRow() {
		ListView list = all(inDialog(PicListView.class), ListView.class).get(0);
		return (PostItemView) list.getAdapter().getView(0, null, list);
	}

	@Test
	public void sendQueueIsListedResentAndTakenBackIntoTheEditor() throws Exception {
		c.page.header.rowContainer.performClick();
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
		for (TextView v : all(c.page.header.rowContainer, TextView.class)) {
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
		c.tap(20);
		row(app.getString(2131165284)).performClick();
		c.settle();
		assertFalse(text().isEmpty());

		c.tap(20);
		row(app.getString(2131165283)).performClick();
		c.await(() -> dialog().findViewById(R.id.message) != null
				&& dialogMessage().equals(app.getString(2131165286)));
		assertEquals(app.getString(2131165286), dialogMessage());
		List<String> groups = new ArrayList<>();
		for (Object g : DatabaseManager.getInstance(app).getFollowersOf(UID)) {
			groups.add(((Group) g).name);
		}
		assertTrue(groups.toString(), groups.containsAll(Arrays.asList("Family", "Friends")));

		c.tap(20);
		row(app.getString(2131165285)).performClick();
		c.settle();
		assertNotNull(c.top(TokenAccountView.class));
	}

	@Test
	public void longNoteRendersTheTextToAPictureOrOpensTheNoteEditor() throws Exception {
		c.type("a long note to render");
		c.page.findViewById(41).performLongClick();
		c.settle();
		assertNotNull(c.page.picPath);
		assertTrue(new File(c.page.picPath).length() > 0);

		c.tap(41);
		assertNotNull(c.top(NoteEditor.class));
	}

	@Test
	public void sharedTextAndImageArriveInTheEditor() throws Exception {
		ComposePage text = ComposePage.open(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "shared words"));
		assertEquals("shared words", text.page.editText.getText().toString());

		String image = picture("shared.png");
		ComposePage pic = ComposePage.open(new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image))));
		assertEquals(image, pic.page.picPath);
	}
}
