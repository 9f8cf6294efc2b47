package app.editor;

import static com.dorviria.evrodor.BehindCheck.UID;
import static com.dorviria.evrodor.BehindCheck.all;
import static com.dorviria.evrodor.BehindCheck.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.db.DatabaseManager;
import app.image.ImageFileUtils;
import app.listdialog.ItemListView;
import app.util.StringHelper;

import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.R;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.StoragePaths;
import com.dorviria.writepage.EditPage;
import com.dralenex.richeditor.FavoriteEditeParams;
import com.dralenex.richeditor.LinedEditeParams;
import com.dralenex.richeditor.NotesDraft;
import com.dralenex.richeditor.WidthType;
import com.dralenex.widget.SlideSwitch;
import com.dralenex.widget.TabButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The long-note editor as a user reaches it: compose page, its long-note button (41), then the
 * editor's own buttons, menu rows and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class NoteEditorTest {
	private BehindCheck host;
	private SpeedActivity activity;
	private NoteEditor page;

	@Before
	public void openFromTheComposePage() throws Exception {
		host = BehindCheck.open(null);
		activity = host.activity;
		host.click(host.top(EditPage.class).findViewById(41));
		page = host.top(NoteEditor.class);
	}

	// ---- helpers ----

	private void menu(int row) {
		host.click(page.findViewById(164));
		ListView list = page.findViewById(244);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		host.settle();
	}

	private static View root(Dialog d) {
		return d.getWindow().getDecorView();
	}

	private static <T> T find(View v, Class<T> type) {
		List<T> all = all(v, type);
		return all.isEmpty() ? null : all.get(0);
	}

	private static View withText(View v, String text) {
		for (TextView t : all(v, TextView.class)) {
			if (text.equals(t.getText().toString())) {
				return t;
			}
		}
		return null;
	}

	/** A row of the list inside a drafts or saved-styles dialog. */
	private static View row(Dialog d, int position) {
		ListView list = find(find(root(d), ItemListView.class), ListView.class);
		return list.getAdapter().getView(position, null, list);
	}

	private void deleteRow(Dialog d, int position) {
		host.click(find(row(d, position), TabButton.class));
		host.press(R.id.button1);
	}

	private static String toastText() {
		return find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString();
	}

	private static List<NotesDraft> drafts() {
		return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getNotesDrafts(UID);
	}

	private void saveDraft(String text) throws InterruptedException {
		page.editText.setText(text);
		host.settle();
		host.click(page.findViewById(163));
		// drafts are keyed by their creation time in ms
		Thread.sleep(5);
	}

	// ---- jobs ----

	@Test
	public void writingCountsIsAutosavedRestoredAndClearedAfterConfirm() {
		String text = "Shopping list\nmilk, 面包";
		page.editText.setText(text);
		host.settle();
		String count = activity.getString(2131165325, StringHelper.byteLength(text));
		assertNotNull(withText(page.header, count));

		// a second editor restores the autosaved text
		page = (NoteEditor) activity.showPage(PageType.PAGE_LONGNOTE);
		host.settle();
		assertEquals(text, page.editText.getText().toString());

		menu(5);
		host.press(R.id.button2);
		assertEquals(text, page.editText.getText().toString());
		menu(5);
		host.press(R.id.button1);
		assertEquals("", page.editText.getText().toString());
	}

	@Test
	public void stylePanelChangesShowAtOnceAndAreKept() {
		menu(0);
		View panel = root(page.optionsDialog);
		SeekBar textSize = find(find(panel, SliderItemView.class), SeekBar.class);
		// one bar step is 0.1: from 16 up by 10
		textSize.setProgress(textSize.getProgress() + 100);
		host.settle();
		assertEquals(26f, page.params.textSize, 0.01f);
		assertEquals(26f * activity.getResources().getDisplayMetrics().density, page.editText.getTextSize(), 0.5f);
		// "−" takes off exactly one step
		host.click(find(panel, SliderItemView.class).findViewById(SliderItemView.BTN_DECREASE));
		assertEquals(25.9f, page.params.textSize, 0.01f);

		ColorItemView textColor = find(panel, ColorItemView.class);
		for (View chip : all(textColor, View.class)) {
			if (Integer.valueOf(0xFFFF0000).equals(chip.getTag())) {
				host.click(chip);
			}
		}
		assertEquals(0xFFFF0000, page.params.textColor);
		assertEquals(0xFFFF0000, page.editText.getCurrentTextColor());

		page.optionsDialog.cancel();
		host.settle();
		assertEquals(page.params, LinedEditeParams.load(page.prefs, NoteEditor.defaultParams()));
	}

	@Test
	public void widthPanelSetsTheWatermarkAndACustomWidth() {
		menu(1);
		View panel = root(page.optionsDialog);
		host.click(find(panel, SlideSwitch.class));
		assertTrue(page.settings.enabled);
		assertTrue(page.prefs.getBoolean("pref_key_haswater", false));

		host.click(find(panel, ChoiceItemView.class).findViewById(228));
		host.pick(2);
		EditText number = dialog().findViewById(241);
		number.setText("600");
		host.click(((View) number.getParent()).findViewById(R.id.button1));
		assertEquals(600, page.settings.getWidth());
		assertEquals(600, page.prefs.getInt("pref_key_notes_width", 0));
		assertEquals(WidthType.custom.getValue(), page.prefs.getInt("pref_key_width_type", -1));

		// a width too long for a number closes the dialog and keeps the width
		host.click(find(panel, ChoiceItemView.class).findViewById(228));
		host.pick(2);
		number = dialog().findViewById(241);
		number.setText("99999999999");
		host.click(((View) number.getParent()).findViewById(R.id.button1));
		assertFalse(dialog().isShowing());
		assertEquals(600, page.settings.getWidth());
	}

	@Test
	public void draftsAreSavedListedLoadedAndDeleted() throws InterruptedException {
		saveDraft("First line\nbody");
		assertEquals("", page.editText.getText().toString());
		assertEquals(1, drafts().size());

		menu(3);
		Dialog list = dialog();
		assertNotNull(withText(row(list, 0), "First line"));
		host.click(row(list, 0));
		assertEquals("First line\nbody", page.editText.getText().toString());
		assertFalse(list.isShowing());

		menu(3);
		deleteRow(dialog(), 0);
		assertTrue(drafts().isEmpty());
	}

	@Test
	public void exportedDraftsComeBackOnImportEachWithItsCharset() throws Exception {
		saveDraft("alpha\none");
		saveDraft("alpha\nthree"); // same title, same second: still a file of its own
		saveDraft("beta\ntwo");
		menu(3);
		host.press(R.id.button1);
		assertEquals(activity.getString(2131165309), toastText());
		File backup = new File(StoragePaths.getLongNoteBackupDir(activity));
		assertEquals(3, backup.listFiles().length);

		for (NotesDraft d : drafts()) {
			DatabaseManager.getInstance(activity).updateNotesDraft(UID, d);
		}
		// a backup written elsewhere in a Chinese legacy encoding
		String gbk = "这是一份用旧编码保存的长微博草稿，里面有好几句中文，用来确认导入时能识别出文件的编码。";
		try (FileOutputStream out = new FileOutputStream(new File(backup, "old.txt"))) {
			out.write(gbk.getBytes("GB18030"));
		}
		menu(6);
		host.press(R.id.button1);
		assertEquals(activity.getString(2131165307), toastText());
		Set<String> contents = new HashSet<>();
		for (NotesDraft d : drafts()) {
			contents.add(d.content);
		}
		assertEquals(Set.of("alpha\none", "alpha\nthree", "beta\ntwo", gbk), contents);
	}

	@Test
	public void aSavedStyleIsListedAppliesItsValuesAndIsDeleted() {
		menu(0);
		SeekBar spacing = find(all(root(page.optionsDialog), SliderItemView.class).get(1), SeekBar.class);
		spacing.setProgress(300);
		host.click(withText(root(page.optionsDialog), activity.getString(2131165364)));
		EditText name = dialog().findViewById(241);
		name.setText("Airy");
		host.click(((View) name.getParent()).findViewById(R.id.button1));
		List<FavoriteEditeParams> saved = DatabaseManager.getInstance(activity).getFavorites();
		assertEquals(1, saved.size());
		assertEquals("Airy", saved.get(0).name);

		page.applyParams(NoteEditor.defaultParams());
		menu(4);
		host.click(row(dialog(), 0));
		assertEquals(30f, page.params.lineSpacing, 0.01f);
		assertEquals(30f, page.editText.lineSpacing, 0.01f);
		assertEquals(page.params, LinedEditeParams.load(page.prefs, NoteEditor.defaultParams()));

		menu(4);
		deleteRow(dialog(), 0);
		assertTrue(DatabaseManager.getInstance(activity).getFavorites().isEmpty());
	}

	@Test
	public void renderWritesAPngOfTheChosenWidthWithItsTextAndScansIt() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.settings.enabled = true;
		page.settings.setWidth(WidthType.custom, 600);
		// a style other than the one loaded at start, as a draft or a saved style brings
		LinedEditeParams style = NoteEditor.defaultParams();
		style.textSize = 30f;
		page.applyParams(style);
		String text = "Title line\n" + "a longer body of text that wraps. ".repeat(20);
		page.editText.setText(text);
		host.settle();
		menu(2);
		assertEquals(activity.getString(2131165348), toastText());
		// the editor keeps its style after the renderer borrowed its paint
		assertEquals(30f * activity.getResources().getDisplayMetrics().density, page.editText.getTextSize(), 0.5f);

		File png = null;
		File txt = null;
		for (File f : new File(StoragePaths.getLongNoteDir(activity)).listFiles()) {
			if (f.getName().endsWith(".png")) png = f;
			if (f.getName().endsWith(".txt")) txt = f;
		}
		assertEquals(600, BitmapFactory.decodeFile(png.getPath()).getWidth());
		assertEquals(text.trim(), ImageFileUtils.readFileText(txt, "UTF-8").trim());
		boolean scanned = false;
		for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction());
		}
		assertTrue(scanned);
	}

	@Test
	public void backReturnsToTheComposePage() {
		host.click(page.header.findViewById(11));
		assertNull(find(activity.getWindow().getDecorView(), NoteEditor.class));
		assertNotNull(find(activity.getWindow().getDecorView(), EditPage.class));
	}
}
