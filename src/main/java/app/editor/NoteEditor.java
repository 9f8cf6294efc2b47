/*
 * Note editor screen: the user types on a lined canvas, styles it, keeps drafts and favorites, and
 * renders the note to a PNG image. Work is split in two. handleWorkerMessage reads and writes
 * preferences, the database and files, and handleMainMessage updates the views. Each request posts
 * an id to workerHandler, and the worker answers with a different id on mainHandler. pendingTasks
 * holds the ids of requests in flight, so an identical request is dropped until the main side
 * removes its id. prepareItemView must run first: it creates settings and editText, applies
 * defaultParams and queues job 249, whose reply 233 swaps in the saved style and text.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import charset.CharsetDetector;
import app.db.DatabaseManager;
import image.DraftFileFilter;
import app.image.ImageFileUtils;
import app.listdialog.ItemListView;
import app.util.DateUtils;
import app.util.StringHelper;
import com.dorviria.evrodor.R;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.evrodor.StoragePaths;
import com.telnorix.apputils.ScreenUtils;
import com.telnorix.apputils.UniqueIdGenerator;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.holodialog.HoloRecycleListView;
import com.dralenex.richeditor.FavoriteEditeParams;
import com.dralenex.richeditor.LineType;
import com.dralenex.richeditor.LinedEditText;
import com.dralenex.richeditor.LinedEditeParams;
import com.dralenex.richeditor.NotesDraft;
import com.dralenex.richeditor.RichNoteBitmapRenderer;
import com.dralenex.richeditor.WidthSettings;
import com.dralenex.richeditor.WidthType;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.TabButton;
import com.dralenex.widget.ToastUtils;
import com.dralenex.widget.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The header, contentLayout, inflater, resources, workerHandler, mainHandler, pendingTasks,
 * popupIds and the shared layout fields rowParams, frameParams and linearParams are not declared
 * here, so they come from BaseContainerView.
 */
@SuppressLint("InflateParams")
public final class NoteEditor extends BaseContainerView {
	/**
	 * Lined editor created in prepareItemView; its text is what drafts, the counter, the watermark
	 * title and the rendered image are built from.
	 */
	LinedEditText editText;
	HoloAlertDialog messageDialog;
	/**
	 * Current style, replaced as a whole by applyParams and read by the style panel, the renderer,
	 * the draft jobs and the refresh messages 227 to 230.
	 */
	LinedEditeParams params;
	private TextView counterView;
	/**
	 * Font file names, filled in the same loop as fontFiles, so index i names the same file in
	 * both lists; the style panel shows them after a leading Null entry.
	 */
	List fontNames;
	/**
	 * Created once per instance; applyParams removes it and then adds it again, so it is
	 * registered only once.
	 */
	private TextWatcher textWatcher = new EditorTextWatcher(this);
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	private View.OnLongClickListener longClickListener = new NoteLongClickListener(this);
	/**
	 * Scroll view around editText, built with a back reference to this editor.
	 */
	EditorScrollView scrollView;
	/**
	 * Popup list added by showFontList under popup id 244.
	 */
	HoloRecycleListView fontList;
	/**
	 * The style or width panel most recently built; each show call replaces the reference.
	 */
	HoloAlertDialog optionsDialog;
	/**
	 * FontEntry items whose value is the absolute font path; null until job 249 has run, which
	 * findFontIndex treats as no font.
	 */
	private List fontFiles;
	/**
	 * Format string for the counter, loaded in prepareItemView and filled with the byte count from
	 * message 225.
	 */
	private String countFormat;
	protected int mode;
	/**
	 * Width, watermark and saved-text settings over the preferences handed to it in
	 * prepareItemView; job 249 fills them.
	 */
	WidthSettings settings;
	/**
	 * Maps each font file name to its absolute path; job 249 fills it.
	 */
	Bundle fontPaths;
	private TabButton leftButton;
	private TabButton rightButton;

	public NoteEditor(Context context) {
		super(context);
	}

	/**
	 * Asks for confirmation when the editor holds text.
	 */
	final void showTextConfirmDialog() {
		// An empty editor needs no confirmation, so no dialog is shown then.
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			final HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
			builder.setTitle(2131165195);
			builder.setPositiveButton(2131165196, new TextConfirmPositiveListener(this));
			builder.setNegativeButton(2131165197, new TextConfirmNegativeListener(this));
			builder.setMessage(2131165267);
			final HoloAlertDialog dialog = builder.create();
			// Only the two buttons close the dialog, so a stray tap outside cannot skip the
			// choice.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Shows the style panel (font, line type, sizes, paddings and colors) below the visible area.
	 */
	final void showStyleDialog() {
		final HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		Rect rect = new Rect();
		// The visible frame ends where the soft keyboard begins, so rect.bottom marks the
		// keyboard's top edge when it is shown.
		this.contentLayout.getWindowVisibleDisplayFrame(rect);
		int bottom = rect.bottom;
		// keyboard is hidden: place the panel at the middle of the screen
		if (ScreenUtils.maxPixels - rect.bottom < ScreenUtils.scaleByDensity(400)) {
			// Example with maxPixels 1920 and density 2: 82dp is 164 px, so bottom = 164 + (1920 -
			// 164) / 2 = 1042 and the panel gets 878 px. With the keyboard up and rect.bottom at
			// 1000, the gap of 920 is not below 800 px (400dp), so bottom stays 1000.
			bottom = ScreenUtils.scaleByDensity(82) + (ScreenUtils.maxPixels - ScreenUtils.scaleByDensity(82)) / 2;
		}
		// The panel fills the space from bottom to the end of the screen, which is the area the
		// keyboard covers when it is shown.
		int height = ScreenUtils.maxPixels - bottom;
		FrameLayout frame = new FrameLayout(context);
		RelativeLayout wrapper = new RelativeLayout(context);
		ScrollView scroller = new ScrollView(context);
		scroller.setFadingEdgeLength(0);
		scroller.setVerticalFadingEdgeEnabled(false);
		scroller.setVerticalScrollBarEnabled(false);
		ViewUtils.disableOverScroll(scroller);
		// rowParams, frameParams and linearParams are fields that are reassigned before each
		// addView, so each one must be set right before the view that takes it.
		rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Aligning the scroller to the wrapper's bottom keeps a short panel pinned to the lower
		// edge of its area.
		wrapper.addView(scroller, rowParams);
		FrameLayout container = new FrameLayout(context);
		scroller.addView(container);
		// The wrapper gets the fixed height computed above, so the panel never grows past the
		// space under the visible frame.
		frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		frameParams.gravity = Gravity.CENTER;
		frame.addView(wrapper, frameParams);
		builder.setView(frame);
		frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.TOP;
		frameParams.leftMargin = ScreenUtils.scaleByDensity(10);
		frameParams.rightMargin = ScreenUtils.scaleByDensity(10);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		// index 0 is the "Null" entry
		int fontIndex = this.findFontIndex() + 1;
		// Example: with fontFiles [a.ttf, b.ttf] and params.typeface equal to b.ttf's path,
		// findFontIndex returns 1 and the selection is 2; with no match it returns -1 and the
		// selection is 0, the Null entry.
		List names = new ArrayList<>();
		names.add("Null");
		names.addAll(this.fontNames);
		String[] fontItems = (String[]) names.toArray(new String[names.size()]);
		// font
		ChoiceItemView fontItem = new ChoiceItemView(context);
		fontItem.prepareItemView();
		ChoiceItem fontChoice = new ChoiceItem();
		fontChoice.title = resources.getString(2131165355);
		fontChoice.message = resources.getString(2131165355);
		fontChoice.choices = fontItems;
		fontChoice.selected = fontIndex;
		// The listener gets the same array that is shown, so a chosen index maps back to a name,
		// with 0 meaning Null.
		fontChoice.listener = new FontNameSelectListener(this, fontItems);
		fontItem.bind(fontChoice);
		panel.addView(fontItem);
		// line type
		ChoiceItemView lineItem = new ChoiceItemView(context);
		lineItem.prepareItemView();
		ChoiceItem lineChoice = new ChoiceItem();
		lineChoice.title = resources.getString(2131165356);
		lineChoice.titleResId = 2131165336;
		lineChoice.choicesResId = 2131492872;
		// The LineType's numeric value is used directly as the list position, so the choices array
		// is read in LineType value order.
		lineChoice.selected = this.params.lineType.getValue();
		lineChoice.listener = new FontSelectListener(this);
		lineItem.bind(lineChoice);
		panel.addView(lineItem);
		// text size
		SliderItemView textSizeItem = new SliderItemView(context);
		textSizeItem.prepareItemView();
		SliderItem textSize = new SliderItem();
		textSize.title = resources.getString(2131165357);
		// Text size runs from 8 to 120 and starts from params.textSize, which applyParams applies
		// in dip units.
		textSize.value = this.params.textSize;
		textSize.minValue = 8.0F;
		textSize.maxValue = 120.0F;
		textSize.listener = new PaddingAListener(this);
		textSizeItem.bind(textSize);
		textSizeItem.setBackgroundColor(0xFFFFFFFF);
		panel.addView(textSizeItem);
		// line spacing
		SliderItemView spacingItem = new SliderItemView(context);
		spacingItem.prepareItemView();
		SliderItem spacing = new SliderItem();
		spacing.title = resources.getString(2131165358);
		spacing.value = this.params.lineSpacing;
		spacing.minValue = 0.0F;
		spacing.maxValue = 60.0F;
		spacing.listener = new PaddingBListener(this);
		spacingItem.bind(spacing);
		spacingItem.setBackgroundColor(0xFFFFFFFF);
		panel.addView(spacingItem);
		// horizontal padding
		SliderItemView horizontalItem = new SliderItemView(context);
		horizontalItem.prepareItemView();
		SliderItem horizontal = new SliderItem();
		horizontal.title = resources.getString(2131165359);
		// A single horizontal slider starts from leftPadding; its cap is half of
		// ScreenUtils.minPixels, so with 1080 the padding can reach 540 px.
		horizontal.value = this.params.leftPadding;
		horizontal.minValue = 0.0F;
		horizontal.maxValue = ScreenUtils.minPixels / 2;
		horizontal.listener = new PaddingAllOneListener(this);
		horizontalItem.bind(horizontal);
		horizontalItem.setBackgroundColor(0xFFFFFFFF);
		panel.addView(horizontalItem);
		// vertical padding
		SliderItemView verticalItem = new SliderItemView(context);
		verticalItem.prepareItemView();
		SliderItem vertical = new SliderItem();
		vertical.title = resources.getString(2131165360);
		// The vertical slider starts from topPadding and is capped at half of
		// ScreenUtils.maxPixels, so 960 px on a 1920 px screen.
		vertical.value = this.params.topPadding;
		vertical.minValue = 0.0F;
		vertical.maxValue = ScreenUtils.maxPixels / 2;
		vertical.listener = new PaddingAllTwoListener(this);
		verticalItem.bind(vertical);
		verticalItem.setBackgroundColor(0xFFFFFFFF);
		panel.addView(verticalItem);
		// colors
		ColorItemView textColorItem = new ColorItemView(context);
		textColorItem.prepareItemView();
		ColorItem textColor = new ColorItem();
		textColor.title = resources.getString(2131165361);
		textColor.color = this.params.textColor;
		textColor.editor = new TextColorListener(this);
		textColorItem.bind(textColor);
		panel.addView(textColorItem);
		ColorItemView backgroundItem = new ColorItemView(context);
		backgroundItem.prepareItemView();
		ColorItem background = new ColorItem();
		background.title = resources.getString(2131165362);
		background.color = this.params.backgroundColor;
		background.editor = new StyleBListener(this);
		backgroundItem.bind(background);
		panel.addView(backgroundItem);
		ColorItemView lineColorItem = new ColorItemView(context);
		lineColorItem.prepareItemView();
		ColorItem lineColor = new ColorItem();
		lineColor.title = resources.getString(2131165363);
		lineColor.color = this.params.lineColor;
		lineColor.editor = new StyleCListener(this);
		lineColorItem.bind(lineColor);
		panel.addView(lineColorItem);
		// The bottom action row gets 30dp above and below so it stands apart from the color rows.
		linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearParams.topMargin = ScreenUtils.scaleByDensity(30);
		linearParams.bottomMargin = ScreenUtils.scaleByDensity(30);
		linearParams.gravity = Gravity.CENTER;
		TextView actionView = new TextView(context);
		actionView.setGravity(Gravity.CENTER);
		actionView.setText(2131165364);
		actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
		actionView.setTextColor(0xFF000000);
		actionView.setSingleLine();
		// This text row is the panel's only button and is handled by OkClickListener.
		actionView.setOnClickListener(new OkClickListener(this));
		panel.addView(actionView, linearParams);
		container.addView(panel, frameParams);
		this.optionsDialog = builder.createCustom();
		// Tapping outside closes the panel, and dimming is cleared so the note behind stays fully
		// visible while values change.
		this.optionsDialog.setCanceledOnTouchOutside(true);
		this.optionsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// Closing the style panel goes through OnDismissUpdateListener; the width panel uses
		// OnDismissCleanupListener instead.
		this.optionsDialog.setOnDismissListener(new OnDismissUpdateListener(this));
		WindowManager.LayoutParams attributes = this.optionsDialog.getWindow().getAttributes();
		attributes.x = 0;
		// x 0 and y bottom move the window to the computed position; showMatchWidth then stretches
		// it across the screen.
		attributes.y = bottom;
		attributes.alpha = 1.0F;
		this.optionsDialog.getWindow().setAttributes(attributes);
		this.optionsDialog.showMatchWidth();
	}

	/**
	 * Shows the width settings panel below the visible area.
	 */
	final void showWidthDialog() {
		final HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		Rect rect = new Rect();
		this.contentLayout.getWindowVisibleDisplayFrame(rect);
		int bottom = rect.bottom;
		// keyboard is hidden: place the panel at the middle of the screen
		if (ScreenUtils.maxPixels - rect.bottom < ScreenUtils.scaleByDensity(400)) {
			bottom = ScreenUtils.scaleByDensity(82) + (ScreenUtils.maxPixels - ScreenUtils.scaleByDensity(82)) / 2;
		}
		int height = ScreenUtils.maxPixels - bottom;
		FrameLayout frame = new FrameLayout(context);
		// The width panel edits the same WidthSettings object that renderToImage later reads
		// through getWidth().
		EditorSettingsView widthView = new EditorSettingsView(context, this.settings);
		frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		frameParams.gravity = Gravity.CENTER;
		frame.addView(widthView, frameParams);
		builder.setView(frame);
		this.optionsDialog = builder.createCustom();
		this.optionsDialog.setCanceledOnTouchOutside(true);
		this.optionsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		this.optionsDialog.setOnDismissListener(new OnDismissCleanupListener(this));
		WindowManager.LayoutParams attributes = this.optionsDialog.getWindow().getAttributes();
		attributes.x = 0;
		attributes.y = bottom;
		attributes.alpha = 1.0F;
		this.optionsDialog.getWindow().setAttributes(attributes);
		this.optionsDialog.showMatchWidth();
	}

	final void requestRender() {
		// An empty note is not rendered; otherwise paused is set and the progress dialog stays
		// until reply 226 clears both.
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			this.paused = true;
			this.showProgressDialog(2131165302);
			// Job 242 runs renderToImage in handleWorkerMessage and answers with 226.
			this.workerHandler.obtainMessage(242).sendToTarget();
		}
	}

	/**
	 * Unlike showTextConfirmDialog, this one asks even when the editor is empty.
	 */
	final void showConfirmDialog() {
		final HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		builder.setTitle(2131165195);
		builder.setPositiveButton(2131165196, new ConfirmPositiveListener(this));
		builder.setNegativeButton(2131165197, new ConfirmNegativeListener(this));
		builder.setMessage(2131165268);
		final HoloAlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Base style used before saved settings load, and the fallback for missing keys in job 249.
	 * Example at density 2: spacing is 36 px, so top and bottom padding are 18 px each and the
	 * side paddings are 20 px. A null typeface makes findFontIndex return -1, so the default font
	 * is used.
	 */
	public static LinedEditeParams defaultParams() {
		LinedEditeParams result = new LinedEditeParams();
		result.textColor = 0xFF000000;
		result.backgroundColor = 0xFFFFFFFF;
		result.lineColor = 0xFF888888;
		result.textSize = 16.0F;
		result.lineSpacing = ScreenUtils.scaleByDensity(18);
		result.leftPadding = ScreenUtils.scaleByDensity(10);
		result.rightPadding = ScreenUtils.scaleByDensity(10);
		result.topPadding = result.lineSpacing / 2.0F;
		result.bottomPadding = result.lineSpacing / 2.0F;
		result.lineType = LineType.dashed;
		result.typeface = null;
		return result;
	}

	/**
	 * Matches params.typeface case-insensitively against each FontEntry's path and returns its
	 * position in fontFiles. It returns -1 when no font is set, when the fonts are not loaded yet,
	 * or when no path matches. fontNames is filled in the same order, so the index also addresses
	 * fontNames.
	 */
	final int findFontIndex() {
		String typeface = params.typeface;
		if (TextUtils.isEmpty(typeface) || this.fontFiles == null) {
			return -1;
		} else {
			for (int i = 0; i < fontFiles.size(); i++) {
				FontEntry entry = (FontEntry) fontFiles.get(i);
				String path = entry.value;
				if (typeface.equalsIgnoreCase(path)) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * Writes each of the current user's drafts as a text file named note_<title>_<time>.txt in the
	 * backup folder, with time taken from the draft's creation time in the yyyy_MM_dd_HH_mm_SSS
	 * pattern. Returns true whenever at least one draft was loaded, and false when there are none.
	 */
	private boolean exportDrafts() {
		final List drafts = NoteEditor.loadDrafts();

		if (drafts.size() > 0) {
			for (Object each : drafts) {
				NotesDraft draft = (NotesDraft) each;
				final String path = StoragePaths.getLongNoteBackupDir(this.getContext());
				final String name = draft.title;
				final long timestamp = draft.createdTime;
				// A fixed locale keeps the digits in the file name the same whatever the device
				// locale.
				final String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_SSS", Locale.CHINA).format(new Date(timestamp));
				final String filename = "note_" + name + "_" + time + ".txt";
				final File file = new File(path, filename);
				// The file is split back into folder and name because writeStringToFile takes them
				// as separate arguments.
				ImageFileUtils.writeStringToFile(draft.content, new File(file.getParent()), file.getName());
			}

			return true;
		}

		return false;
	}

	/**
	 * Reads each file that DraftFileFilter accepts in the backup folder and stores it as a new
	 * draft for the current user, styled with the current params. Returns false when the folder is
	 * missing or is not a directory, and true once any file has been stored.
	 */
	private boolean importDrafts() {
		boolean imported = false;
		final String path = StoragePaths.getLongNoteBackupDir(this.getContext());
		final File dirs = new File(path);
		if (!dirs.exists() || !dirs.isDirectory()) {
			return false;
		} else {
			final File[] notes = dirs.listFiles(new DraftFileFilter());
			for (File file : notes) {
				// The charset is detected per file, so backups written in different encodings are
				// each decoded with their own charset.
				final String charset = CharsetDetector.detectCharset(file.getAbsolutePath());
				final String content = ImageFileUtils.readFileText(file, charset);
				final NotesDraft draft = new NotesDraft(this.params, content);
				final String title = ImageFileUtils.getFileNameWithoutExtension(file.getAbsolutePath());
				// An empty base name leaves the title that the NotesDraft constructor gave the
				// draft.
				if (!TextUtils.isEmpty(title)) {
					draft.title = title;
				}
				DatabaseManager.getInstance(SpeedApp.instance)
						.saveNotesDraft(SpeedApp.instance.getAccessToken().uid, draft);
				imported = true;
			}

			return imported;
		}
	}

	/**
	 * Save bitmap.
	 * @return the path of the saved bitmap, or an empty string if rendering failed
	 */
	private String renderToImage() {
		String result = "";
		// The editor gets the current params first because the renderer is built from the editor
		// and draws with its settings.
		editText.setParams(this.params);
		final RichNoteBitmapRenderer renderer = new RichNoteBitmapRenderer(editText);
		// set font
		final int fontIndex = this.findFontIndex();
		// Only a font found among the loaded files is applied; otherwise the renderer keeps its
		// default typeface.
		if (fontIndex != -1) {
			final Typeface typeface = Typeface.createFromFile(this.params.typeface);
			renderer.setTypeface(typeface);
		}
		// With the watermark on, the title is the note's first line, or a fixed string when that line is
		// empty, and a footer is drawn.
		if (this.settings.enabled) {
			renderer.setFooterVisible(true);
			renderer.setTitleVisible(true);
			RichNoteBitmapRenderer.setFullTextFormat(this.resources.getString(2131165346));
			final String title = editText.getFirstLine();
			if (!TextUtils.isEmpty(title)) {
				renderer.setTitle(title);
			} else {
				renderer.setTitle(this.resources.getString(2131165344));
			}
			renderer.setFooter(this.resources.getString(2131165345));
		} else {
			renderer.setFooterVisible(false);
			renderer.setTitleVisible(false);
		}
		// Output width comes from the width settings, not from the on-screen width of the view.
		renderer.setWidth(this.settings.getWidth());
		// reset padding
		renderer.setPaddingTop(ScreenUtils.scaleByDensity(0));
		renderer.setPaddingBottom(ScreenUtils.scaleByDensity(0));
		// Spacing is 32dp, so 64 px at density 2.
		renderer.setSpacing(ScreenUtils.scaleByDensity(32));
		Bitmap img = null;
		try {
			// An OutOfMemoryError while rendering leaves img null, so no files are written and
			// result keeps its initial value.
			img = renderer.render();
		} catch (OutOfMemoryError ignored) {
			// ignored
		}
		if (img != null) {
			// save
			final String path = StoragePaths.getLongNoteDir(this.getContext());
			final String name = StoragePaths.createLongNoteImageName();
			final String text = StoragePaths.createLongNoteTextName();
			final String summary = editText.getText().toString();
			// The note's text is written next to the image under its own generated name.
			ImageFileUtils.writeStringToFile(summary, new File(path), text);
			ImageFileUtils.saveBitmap(img, path, name, Bitmap.CompressFormat.PNG);
			final File file = new File(path, name);
			result = file.getPath();
			// scan as media file
			ImageFileUtils.scanMediaFile(this.getContext(), file.getAbsolutePath());
		}
		return result;
	}

	/**
	 * Fetches all drafts stored for the logged-in user; exportDrafts and job 252 both use it.
	 */
	private static List loadDrafts() {
		List result = DatabaseManager.getInstance(SpeedApp.instance).getNotesDrafts(
				SpeedApp.instance.getAccessToken().uid);
		return result;
	}

	@Override
	public final void startWorker() {
		// The base start runs first; then the views are built and job 249 is queued.
		super.startWorker();
		this.prepareItemView();
	}

	public final void showToast(int resId) {
		Toast toast = ToastUtils.makeToast(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
		// The toast view is measured before the header's on-screen rect is read, and the y offset
		// rect.bottom puts the toast just under the header.
		ViewUtils.measureView(toast.getView());
		Rect rect = new Rect();
		this.header.getGlobalVisibleRect(rect);
		// show right below the header
		toast.setGravity(Gravity.TOP | Gravity.NO_GRAVITY, 0, rect.bottom);
		toast.show();
	}

	/**
	 * Stores p as the current style and pushes each value into the editor. Paddings are truncated
	 * to whole pixels, so 18.7 becomes 18. hasPopups then sets the typeface and redraws.
	 */
	public final void applyParams(LinedEditeParams p) {
		this.params = p;
		this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, p.textSize);
		this.editText.setTextColor(p.textColor);
		this.editText.setLineSpacingValue(p.lineSpacing);
		this.editText.setLineType(p.lineType);
		this.editText.setBackgroundDrawable(null);
		this.editText.setCanvasColor(p.backgroundColor);
		this.editText.setLineColor(p.lineColor);
		this.editText.removeTextChangedListener(textWatcher);
		this.editText.addTextChangedListener(textWatcher);
		this.editText.setPadding((int) p.leftPadding, (int) p.topPadding, (int) p.rightPadding, (int) p.bottomPadding);
		this.hasPopups();
	}

	public final void loadDraft(NotesDraft draft) {
		// The style is applied before the text, so the content is laid out with the draft's own
		// settings.
		this.applyParams(draft.params);
		this.editText.setText(draft.content);
	}

	@Override
	public final boolean handleMainMessage(Message message) {
		boolean result = false;
		switch (message.what) {
		case 236:
			// Reply to job 252 lists the drafts in a dialog 2/5 of maxPixels tall, which is 768 px
			// on a 1920 px screen.
			pendingTasks.remove(252);
			final List drafts = (List) message.obj;
			final ItemListView content = new ItemListView(context, new DraftSelectListener(this, drafts));
			content.prepareItemView();
			content.setItems(drafts);

			final RelativeLayout wrapper = new RelativeLayout(context);
			RelativeLayout.LayoutParams lparamsx = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.maxPixels * 2 / 5);
			lparamsx.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wrapper.addView(content, lparamsx);

			final HoloAlertDialogBuilder builder1 = new HoloAlertDialogBuilder(context);
			builder1.setTitle(2131165311);
			builder1.setView(wrapper);
			builder1.setCancelable();
			builder1.setPositiveButton(2131165303, new DraftConfirmListener(this));
			builder1.setNegativeButton(2131165188, new DraftNegativeListener(this));
			// The shown dialog is kept in messageDialog, replacing any earlier reference.
			this.messageDialog = builder1.show();
			this.messageDialog.setCanceledOnTouchOutside(false);
			this.messageDialog.setOnCancelListener(new DraftCancelListener(this));
			this.messageDialog.setOnDismissListener(new DraftDismissListener(this));
			break;

		case 235:
			// Reply to job 251: the draft is stored, so the editor is cleared.
			pendingTasks.remove(251);
			this.editText.setText("");
			break;

		case 231:
			// Reply to job 247 lists the favorites in a dialog the same size as the drafts list,
			// with only a negative button.
			pendingTasks.remove(247);
			final List fonts = (List) message.obj;
			final ItemListView listv = new ItemListView(context, new FavoriteSelectListener(this, fonts));
			listv.prepareItemView();
			listv.setItems(fonts);

			final RelativeLayout wrapperx = new RelativeLayout(context);
			RelativeLayout.LayoutParams lparamsxx = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.maxPixels * 2 / 5);
			lparamsxx.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wrapperx.addView(listv, lparamsxx);

			final HoloAlertDialogBuilder builder2 = new HoloAlertDialogBuilder(context);
			builder2.setTitle(2131165327);
			builder2.setView(wrapperx);
			builder2.setCancelable();
			builder2.setNegativeButton(2131165188, new FavoritesNegativeListener(this));
			this.messageDialog = builder2.show();
			this.messageDialog.setCanceledOnTouchOutside(false);
			this.messageDialog.setOnCancelListener(new FavoritesCancelListener(this));
			this.messageDialog.setOnDismissListener(new FavoritesDismissListener(this));
			break;

		case 226:
			// image rendered: restore the editor and report the result
			this.applyParams(this.params);
			this.dismissDialog();
			this.paused = false;
			if (message.arg1 == -1) {
				ToastUtils.makeToast(context, 2131165347, Toast.LENGTH_LONG).show();
				break;
			}
			ToastUtils.makeToast(context, 2131165348, Toast.LENGTH_LONG).show();
			break;

		case 51058:
			// Reply to the import job: arg1 1 means at least one file was imported.
			this.dismissDialog();
			this.paused = false;
			if (message.arg1 == 1) {
				this.showToast(2131165307);
			} else {
				this.showToast(2131165308);
			}
			pendingTasks.remove(51057);
			break;

		case 3192:
			// Reply to the export job: arg1 1 means drafts existed and were written.
			this.dismissDialog();
			this.paused = false;
			if (message.arg1 == 1) {
				this.showToast(2131165309);
			} else {
				this.showToast(2131165310);
			}
			pendingTasks.remove(3191);
			break;

		case 233:
			// Reply to job 249: the saved style and text replace the defaults applied in
			// prepareItemView, and the keyboard is opened if it is hidden.
			ViewUtils.enableFocus(this.editText);
			if (!this.isKeyboardVisible()) {
				ViewUtils.showKeyboard(this.editText);
			}
			this.applyParams(this.settings.params);
			this.editText.setText(this.settings.text);
			pendingTasks.remove(249);
			break;

		case 234:
			// Reply to job 250, whose arg1 carries the unique id that requestApplyParams added.
			pendingTasks.remove(message.arg1);
			break;

		case 225:
			// set character counting view
			this.counterView.setText(String.format(this.countFormat, Integer.valueOf(message.arg1)));
			break;

		case 228:
			// Cases 227 to 230 re-read params after a change and push one value into the editor;
			// 229 and 230 both reset all four paddings.
			this.editText.setLineSpacingValue(this.params.lineSpacing);
			break;

		case 227:
			this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.params.textSize);
			break;

		case 229:
		case 230:
			this.editText.setPadding(
					(int) this.params.leftPadding,
					(int) this.params.topPadding,
					(int) this.params.rightPadding,
					(int) this.params.bottomPadding);
			break;
		}
		return result;
	}

	@Override
	public final boolean handleWorkerMessage(Message message) {
		switch (message.what) {
		case 249:
			final LinedEditeParams defaults = defaultParams();
			// Each setting falls back to its default when its key is missing; the width and stored
			// screen width default to 440.
			this.settings.params = LinedEditeParams.load(this.settings.preferences, defaults);
			this.settings.text = this.settings.preferences.getString("pref_key_text", "");
			this.settings.enabled = this.settings.preferences.getBoolean("pref_key_haswater", false);
			this.settings.width = this.settings.preferences.getInt("pref_key_notes_width", 440);
			this.settings.widthType = WidthType.fromValue(this.settings.preferences.getInt("pref_key_width_type",
					WidthType.screenW.getValue()));
			this.settings.screenWidth = this.settings.preferences.getInt("pref_key_screenw", 440);

			// screen width
			this.settings.screenWidth = ScreenUtils.minPixels;
			final SharedPreferences.Editor editor = this.settings.preferences.edit();
			editor.putInt("pref_key_screenw", this.settings.screenWidth);
			editor.commit();

			// load font files
			final String path = StoragePaths.getNoteFontDir(this.getContext());
			final File dirs = new File(path);
			// Fonts are the files that TtfFileFilter accepts in the note font folder; each name
			// and path go into the three collections in the same order.
			final File[] files = dirs.listFiles(new TtfFileFilter());
			final int length = files.length;
			// All three collections are rebuilt on each run, so deleted files drop out of the
			// lists.
			fontFiles = new ArrayList();
			fontNames = new ArrayList();
			fontPaths = new Bundle();
			if (length > 0) {
				for (File file : files) {
					fontFiles.add(new FontEntry(file.getName(), file.getAbsolutePath()));
					fontNames.add(file.getName());
					fontPaths.putString(file.getName(), file.getAbsolutePath());
				}
			}
			// 233 hands the loaded settings to handleMainMessage.
			this.mainHandler.obtainMessage(233).sendToTarget();
			break;

		case 241:
			try {
				// The editor's Editable arrives in obj; its text is saved as pref_key_text so that
				// job 249 restores it next time.
				String content = ((Editable) message.obj).toString();
				// save to shared preference
				final SharedPreferences.Editor e = this.settings.preferences.edit();
				e.putString("pref_key_text", content);
				e.commit();
				// The counter shows the byte length from StringHelper, not the character count.
				int count = StringHelper.byteLength(content);
				this.mainHandler.obtainMessage(225, count, 0).sendToTarget();
			} catch (IndexOutOfBoundsException ignored) {
				// ignored
			} catch (Exception e) {
				// ignored
			}
			break;

		case 242:
			// render and write the files
			String imagePath = this.renderToImage();
			final boolean valid = ImageFileUtils.isValidImage(imagePath);

			// send message
			mainHandler.obtainMessage(226, valid ? 1 : -1, -1, imagePath).sendToTarget();
			break;

		case 243:
			// Jobs 243 to 246 only forward to the matching refresh message from 227 to 230, which
			// reads params on the main side.
			this.mainHandler.obtainMessage(227).sendToTarget();
			break;

		case 244:
			this.mainHandler.obtainMessage(228).sendToTarget();
			break;

		case 245:
			this.mainHandler.obtainMessage(229).sendToTarget();
			break;

		case 246:
			this.mainHandler.obtainMessage(230).sendToTarget();
			break;

		case 247:
			// Loads all favorites for the list dialog shown by reply 231.
			final List fonts = DatabaseManager.getInstance(SpeedApp.instance).getFavorites();
			this.mainHandler.obtainMessage(231, fonts).sendToTarget();
			break;

		case 252:
			final List drafts = NoteEditor.loadDrafts();
			this.mainHandler.obtainMessage(236, drafts).sendToTarget();
			break;

		case 248:
			// Passes a favorite to countFavorites and posts no reply.
			final FavoriteEditeParams favorite = (FavoriteEditeParams) message.obj;
			DatabaseManager.getInstance(SpeedApp.instance)
					.countFavorites(favorite);
			break;

		case 250:
			// Persists the current style and echoes the request id in arg1 so the main side can
			// clear it.
			this.params.save(this.settings.preferences);
			this.mainHandler.obtainMessage(234, message.arg1, -1).sendToTarget();
			break;

		case 3191:
			boolean exported = this.exportDrafts();
			this.mainHandler.obtainMessage(3192, exported ? 1 : 0, -1).sendToTarget();
			break;

		case 51057:
			boolean imported = this.importDrafts();
			this.mainHandler.obtainMessage(51058, imported ? 1 : 0, -1).sendToTarget();
			break;

		case 251:
			// Stores the editor's current text with the current style as a new draft; reply 235
			// clears the editor.
			NotesDraft draft = new NotesDraft(this.params, this.editText.getText().toString());
			DatabaseManager.getInstance(SpeedApp.instance)
					.saveNotesDraft(SpeedApp.instance.getAccessToken().uid, draft);
			this.mainHandler.obtainMessage(235).sendToTarget();
			break;

		case 253:
			// Writes back an edited draft and posts no reply.
			final NotesDraft draft2 = (NotesDraft) message.obj;
			DatabaseManager.getInstance(SpeedApp.instance)
					.updateNotesDraft(SpeedApp.instance.getAccessToken().uid, draft2);
			break;
		}
		return false;
	}

	/**
	 * The style panel's bottom action: save the current style under a name.
	 */
	final void finishOptions() {
		this.showNameDialog();
	}

	/**
	 * Sets the editor's typeface from params.typeface when that path is one of the loaded fonts,
	 * and otherwise the default typeface. It then recomputes line metrics and redraws both the
	 * editor and this view.
	 */
	public final void hasPopups() {
		if (this.findFontIndex() == -1) {
			this.editText.setTypeface(null);
		} else {
			Typeface face = Typeface.createFromFile(params.typeface);
			this.editText.setTypeface(face);
		}
		this.editText.updateMetrics();
		this.editText.invalidate();
		this.invalidate();
	}

	public final void requestApplyParams() {
		// Each call takes a fresh id, so several save jobs can be queued at once; reply 234
		// removes that same id.
		final int resetState = UniqueIdGenerator.nextId();
		this.pendingTasks.add(resetState);
		this.workerHandler.obtainMessage(250, resetState, -1).sendToTarget();
	}

	protected final void requestSaveDraft() {
		// Empty notes are not saved, and a save already queued blocks another until reply 235
		// removes id 251.
		if (!TextUtils.isEmpty(editText.getText().toString()) && !pendingTasks.contains(251)) {
			this.pendingTasks.add(251);
			this.workerHandler.obtainMessage(251).sendToTarget();
		}
	}

	protected final void requestExportDrafts() {
		if (!this.pendingTasks.contains(3191)) {
			// Shows progress and pauses the view until reply 3192 dismisses it; a call while the
			// job is pending does nothing.
			this.showProgressDialog(2131165304);
			this.paused = true;
			this.pendingTasks.add(3191);
			this.workerHandler.obtainMessage(3191).sendToTarget();
		}
	}

	protected final void requestImportDrafts() {
		if (!this.pendingTasks.contains(51057)) {
			// Same pattern as the export, with reply 51058 ending the progress and pause.
			this.showProgressDialog(2131165306);
			this.paused = true;
			this.pendingTasks.add(51057);
			this.workerHandler.obtainMessage(51057).sendToTarget();
		}
	}

	protected final void showFontList() {
		// The list is added only once: while popup 244 is registered, later calls do nothing. It
		// is 400dp wide, aligned right under the view with id 11, and filled from a string array.
		if (!popupIds.contains(244)) {
			rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(400),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rowParams.addRule(RelativeLayout.BELOW, 11);
			fontList = (HoloRecycleListView) inflater.inflate(R.layout.dialog_layout_list, null);
			final String[] array = this.getResources().getStringArray(2131492871);
			final ArrayAdapter adapter = new ArrayAdapter<>(context,
					R.layout.dialog_layout_list_item, R.id.text1, array);
			fontList.setAdapter(adapter);
			// The list's view id matches the key it is registered under in addPopup.
			fontList.setId(244);
			fontList.setOnItemClickListener(new FontItemClickListener(this));
			fontList.setBackgroundColor(0xFFFFFFFF);
			this.addPopup(244, fontList, this);
			this.addView(fontList, rowParams);
		}
	}

	protected final void requestLoadFonts() {
		// Only one favorites load runs at a time; reply 231 clears the id.
		if (!pendingTasks.contains(247)) {
			this.pendingTasks.add(247);
			this.workerHandler.obtainMessage(247).sendToTarget();
		}
	}

	protected final void requestLoadDrafts() {
		// Only one drafts load runs at a time; reply 236 clears the id.
		if (!pendingTasks.contains(252)) {
			this.pendingTasks.add(252);
			this.workerHandler.obtainMessage(252).sendToTarget();
		}
	}

	protected final void showNameDialog() {
		// Asks for a name for the current style. Only the confirm and cancel buttons show, and
		// NameOkListener receives the field so it can read the entered name.
		final RelativeLayout wrapper = new RelativeLayout(context);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lparams.setMargins(
				ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(18));
		EditText editText = (EditText) LayoutInflater.from(context).inflate(R.layout.holo_edittext, null);
		editText.setHint(2131165332);
		// Id 241 is what the button row's BELOW rule points to.
		editText.setId(241);
		editText.setSingleLine();
		// This hint replaces the one set from resources above it, so a timestamp-based name is
		// suggested.
		editText.setHint("Style" + DateUtils.timestampFileName());
		wrapper.addView(editText, lparams);
		LinearLayout buttons = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_button_panel, null);
		RelativeLayout.LayoutParams lparams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lparams2.addRule(RelativeLayout.BELOW, 241);
		wrapper.addView(buttons, lparams2);
		Button ensureBtn = (Button) buttons.findViewById(R.id.button1);
		Button cancelBtn = (Button) buttons.findViewById(R.id.button2);
		Button middleBtn = (Button) buttons.findViewById(R.id.button3);
		View divider = buttons.findViewById(R.id.rightdivider);
		middleBtn.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		ensureBtn.setText(2131165187);
		cancelBtn.setText(2131165188);
		ensureBtn.setOnClickListener(new NameOkListener(this, editText));
		cancelBtn.setOnClickListener(new DismissButtonListener(this));

		final HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		builder.setView(wrapper);
		builder.setCancelable();
		this.messageDialog = builder.show();
		this.messageDialog.setCanceledOnTouchOutside(false);
		this.messageDialog.setOnCancelListener(new NoteEditorCancelListener(this));
		this.messageDialog.setOnDismissListener(new EmptyDismissListener(this));
	}

	@Override
	public final String getTagName() {
		// Appending the user id gives each account its own tag.
		return super.getTagName() + "_" + SpeedApp.instance.getAccessToken().uid;
	}

	@Override
	public final boolean isSticky() {
		// Clears the editor's focus, and forces the keyboard open when it is already visible,
		// before returning the base result.
		ViewUtils.disableFocus(this.editText);
		if (this.isKeyboardVisible()) {
			ViewUtils.forceShowKeyboard(editText);
		}
		return super.isSticky();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void prepareItemView() {
		// Builds the header, the tab buttons, the counter and the editor, applies defaultParams,
		// then queues job 249 to load saved settings and fonts.
		super.prepareItemView();
		// settings must exist before job 249, which reads settings.preferences.
		this.settings = new WidthSettings(prefs);

		this.header.buildLayout(36);
		this.header.titleView.setText(2131165324);
		rowParams = (RelativeLayout.LayoutParams) this.header.titleView.getLayoutParams();
		rowParams.topMargin = ScreenUtils.scaleByDensity(8);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The counter row sits under the view with id 12 and lines up with its left edge.
		rowParams.addRule(RelativeLayout.BELOW, 12);
		rowParams.addRule(RelativeLayout.ALIGN_LEFT, 12);
		LinearLayout lefter = new LinearLayout(context);
		lefter.setGravity(Gravity.CENTER_VERTICAL);
		this.header.rowContainer.addView(lefter, rowParams);
		counterView = new TextView(context);
		counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		counterView.setTextColor(0xFF000000);
		lefter.addView(counterView, rowParams);
		linearParams = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(82), ViewGroup.LayoutParams.MATCH_PARENT);
		// Each tab button is 82dp wide and full height, and weight 0 keeps that width fixed.
		linearParams.weight = 0.0F;

		// create left button
		leftButton = new TabButton(context);
		leftButton.setId(163);
		leftButton.setMinimumWidth(82);
		leftButton.setIconResource(R.drawable.ic_add_black_24dp);
		// Both tab buttons share one click listener and one long-click listener, and carry ids 163
		// and 164.
		leftButton.setOnClickListener(this.clickListener);
		leftButton.setOnLongClickListener(this.longClickListener);
		this.header.tabContainer.addView(leftButton, linearParams);
		this.header.setOnLongClickListener(new HeaderLongClickListener(this));

		// create right button
		linearParams = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(82), ViewGroup.LayoutParams.MATCH_PARENT);
		rightButton = new TabButton(context);
		rightButton.setId(164);
		rightButton.setIconResource(R.drawable.ic_more_vert_black_24dp);
		rightButton.setOnClickListener(this.clickListener);
		rightButton.setOnLongClickListener(this.longClickListener);
		this.header.tabContainer.addView(rightButton, linearParams);
		this.header.tabContainer.setVisibility(View.VISIBLE);
		this.countFormat = resources.getString(2131165325);

		// select listener
		this.header.setListener(new HeaderSelectListener(this));

		// editor
		rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The editor area sits below the view with id 161.
		rowParams.addRule(RelativeLayout.BELOW, 161);
		LinearLayout horizontalsr = new LinearLayout(context);
		horizontalsr.setOrientation(LinearLayout.HORIZONTAL);
		this.contentLayout.addView(horizontalsr, rowParams);
		linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the scroll view take the whole width of the row.
		linearParams.weight = 1.0F;
		scrollView = new EditorScrollView(this, context);
		// fillViewport stretches the editor to the scroll view's height even when the note is
		// short.
		scrollView.setFillViewport(true);
		scrollView.setFadingEdgeLength(0);
		scrollView.setId(165);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setBackgroundColor(0xFFFF0000);
		scrollView.setScrollListener(new ScrollChangeListener(this));
		ViewUtils.disableOverScroll(scrollView);
		horizontalsr.addView(scrollView, linearParams);

		// This local shadows the params field and only sizes the editor inside the scroll view.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		editText = new LinedEditText(context);
		editText.setGravity(Gravity.TOP);
		editText.setDrawingCacheEnabled(true);
		editText.setHintTextColor(0xFF959FFF);
		editText.setBackgroundDrawable(null);
		// The watcher is added here, and applyParams just below removes and re-adds it, so one
		// registration remains.
		editText.addTextChangedListener(this.textWatcher);
		editText.setScrollListener(new EditorScrollListener(this));
		scrollView.addView(editText, params);

		// default settings
		applyParams(defaultParams());

		// load settings
		if (!pendingTasks.contains(249)) {
			pendingTasks.add(249);
			workerHandler.obtainMessage(249).sendToTarget();
		}
	}

	@Override
	public final boolean isModal() {
		// Gives the editor focus and opens the keyboard if it is hidden, then returns the base
		// result.
		ViewUtils.enableFocus(this.editText);
		if (!this.isKeyboardVisible()) {
			ViewUtils.showKeyboard(this.editText);
		}
		return super.isModal();
	}

}
