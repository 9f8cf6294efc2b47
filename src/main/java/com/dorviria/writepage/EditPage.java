/*
 * Runs the post editor page: a text field with a header send row, a bottom toolbar, a footer of
 * option icons and a character counter, plus popups and dialogs for visibility, groups, location,
 * pictures, drafts and timed sending. Request methods add a code to pendingTasks and post it to
 * workerHandler, handleWorkerMessage does the storage, decoding or request setup and posts an
 * EVENT_ message back, and handleMainMessage updates the views and removes the code. The draft
 * state (text, picPath/picPaths, visible, geo) is mirrored in SharedPreferences through prefStore,
 * which exists only after the ACTIVITY_PENDING_LOAD_PREFS step has run. A send runs as a chain:
 * save draft, then check, then send.
 */
package com.dorviria.writepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.dorviria.emotionspage.EmotionGrid;
import com.dorviria.service.EvroDorService;
import com.dorviria.evrodor.LongNoteExporter;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.telnorix.apputils.NetworkUtils;
import com.telnorix.apputils.PeriodicTaskTimer;
import com.telnorix.apputils.ScreenUtils;
import com.telnorix.apputils.Statebar;
import com.telnorix.location.MapLocationSource;
import com.dralenex.holodialog.DialogHelper;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.holodialog.HoloRecycleListView;
import com.dralenex.holodialog.SingleChoiceAdapter;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.CenteredTextView;
import com.dralenex.widget.LoadingView;
import com.dralenex.widget.TabButton;
import com.dralenex.widget.ToastUtils;
import com.dralenex.widget.ViewUtils;
import com.jalnenia.sharebean.EditPostDraft;
import com.jalnenia.sharebean.IntentShareBean;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharecore.TextPraseUtility;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Group;
import com.jalnenia.shareresdata.RecentlyGeo;
import com.jalnenia.shareresdata.User;
import com.jalnenia.shareresdata.Visible;

import image.BitmapLoader;
import image.FitBitmapProcessor;
import app.db.DatabaseManager;
import social.enums.PostCheckResult;
import social.enums.PostType;
import social.enums.TextLimit;
import social.enums.VisibilityType;
import social.friends.GroupsData;
import social.friends.GroupsRequest;
import evrodor.history.HistoryPage;
import app.image.ImageFileUtils;
import app.imageload.LocationLoader;
import app.evrodor.picker.UserPickerPage;
import app.editor.SwitchItem;
import app.editor.SwitchItemView;
import app.util.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.jalnenia.jalnenia.R;

/**
 * Page built entirely in code on BaseContainerView. Overridden hooks attach the keyboard, the send
 * receiver, the timer and location updates (isModal, onResume) and detach them again (isSticky,
 * onPause, releaseWorker).
 */
public final class EditPage extends BaseContainerView {
	// **************** request codes ****************
	private static final int REQUEST_CAMERA = 33;
	/**
	 * Request codes checked in onPageActivityResult. The camera result reloads the path held in
	 * pendingValue, and the gallery result reads a path from the returned Intent.
	 */
	private static final int REQUEST_GALLERY = 34;

	// **************** popup ids ****************
	private static final int POPUP_LIST = 35;
	/**
	 * Ids kept in popupIds through addPopup. POPUP_LIST is also set as the list view's id, and
	 * dismissTopPopup tests for it.
	 */
	private static final int POPUP_SEND_LAYOUT = 51;

	// ********* status code for pending task ************
	private static final int PENDING_GROUP_LIST = 35;
	private static final int PENDING_LOCATION = 38;
	/**
	 * Codes stored in pendingTasks while a job is in flight; each request method returns early
	 * when its code is present, so a repeated tap never queues a second job. The ACTIVITY_ values
	 * are also the what codes handled by handleWorkerMessage, and the main-side handler that ends
	 * each job removes its code.
	 */
	private static final int ACTIVITY_PENDING_LOAD_GROUPS = 2915;
	private static final int ACTIVITY_PENDING_SAVE_GROUPS = 2916;
	private static final int ACTIVITY_PENDING_SAVE_RECENT_GEO = 2918;
	private static final int ACTIVITY_PENDING_LATEST_IMAGE = 2919;
	private static final int ACTIVITY_PENDING_LOAD_PIC = 2920;
	private static final int ACTIVITY_PENDING_LOAD_PREFS = 2921;
	private static final int ACTIVITY_PENDING_SAVE_TEXT = 2928;
	private static final int ACTIVITY_PENDING_SEND_POST = 2929;
	private static final int ACTIVITY_PENDING_LONG_NOTE = 2930;
	private static final int ACTIVITY_PENDING_CHECK_POST = 2931;
	private static final int ACTIVITY_PENDING_SAVE_DRAFT = 2932;
	private static final int ACTIVITY_PENDING_GET_DRAFTS = 2933;
	private static final int ACTIVITY_PENDING_UPDATE_DRAFT = 2934;
	private static final int ACTIVITY_PENDING_DELETE_DRAFTS = 2935;
	private static final int ACTIVITY_PENDING_PIC_LIST = 3857;
	private static final int ACTIVITY_DETAIL_REQUEST = 3940;
	private static final int ACTIVITY_DETAIL_LOADED = 3942;
	private static final int ACTIVITY_IMAGE_COUNTS = 61713;

	// ********* main thread events ************
	private static final int EVENT_GROUPS_LOADED = 2641;
	/**
	 * What codes posted to mainHandler and handled in handleMainMessage. ACTIVITY_DETAIL_DIALOG is
	 * one of them despite its prefix, and EVENT_KEYBOARD_READY is also held in pendingTasks by
	 * scheduleKeyboardShow.
	 */
	private static final int EVENT_GROUPS_FAILED = 2642;
	private static final int EVENT_REQUEST_GROUPS = 2643;
	private static final int EVENT_STOP_LOADING = 2644;
	private static final int EVENT_GALLERY_IMAGES_TAKEN = 2662;
	private static final int EVENT_PICTURE_RENDERED = 2663;
	private static final int EVENT_PREFS_LOADED = 2665;
	private static final int EVENT_UPDATE_COUNT_LABEL = 2672;
	private static final int EVENT_SEND_COMPLETED = 2673;
	private static final int EVENT_LONG_NOTE_RESULT = 2674;
	private static final int EVENT_SEND_POST_CHECK_RESULT = 2675;
	private static final int EVENT_SAVE_DRAFT = 2676;
	private static final int EVENT_GET_DRAFTS = 2933;
	private static final int EVENT_DRAFT_UPDATED = 3190;
	private static final int EVENT_DRAFTS_DELETED = 3191;
	private static final int ACTIVITY_DETAIL_DIALOG = 3943;
	private static final int EVENT_KEYBOARD_READY = 3959;
	private static final int EVENT_IMAGE_COUNTS = 61714;

	// **************** toolbar views ****************
	private RelativeLayout toolbarLayout;
	/**
	 * Vertical column above the footer holding editText (weight 1, so it takes the spare height)
	 * followed by the wrap-sized geo and attachment labels.
	 */
	private LinearLayout editorContainer;
	private TabButton rightIconButton;
	private TabButton middleIconButton;
	private TabButton leftIconButton;
	private TabButton leftmostButton;
	/**
	 * Toolbar thumbnail. It is made visible only when a rendered bitmap arrives, and it is hidden
	 * with a null bitmap when the picture is dropped.
	 */
	ImageView picImageView;
	/**
	 * Footer counter. It starts at 140 and EVENT_UPDATE_COUNT_LABEL sets it to 140 minus the
	 * text's byte length, so it goes negative past the limit.
	 */
	TextView countTextView;
	private Button visibilityButton;
	private RelativeLayout popupLayout;
	/**
	 * Filled on the worker during the prefs load. showVisibleLabel and showVisibilityList index
	 * into it, so they depend on that load having finished.
	 */
	private String[] visibleOptionLabels;
	/**
	 * Raw list of Group from the database or a GroupsRequest. null means not yet loaded, which
	 * refreshPage uses to choose between showing the picker and fetching. onResume clears it when
	 * the account changes.
	 */
	List groupList;
	/**
	 * Panel that slides in above the footer or toolbar while groups load. showAddLayout and
	 * hideAddLayout animate it.
	 */
	LoadingView slidingPanel;
	private RelativeLayout footerLayout;

	// **************** addLayout views ****************
	private TabButton optionButton1;
	private TabButton optionButton2;
	private TabButton optionButton3;
	private TabButton optionButton4;
	private TabButton optionButton5;
	private TabButton optionButton6;
	/**
	 * Footer row of option icons. It is INVISIBLE rather than GONE when collapsed, so the footer
	 * keeps its height. Its shown state is persisted by saveAddLayoutState.
	 */
	LinearLayout iconRow;

	// **************** location ****************
	Geo geo;
	/**
	 * Last map location, passed to the map view in showLocationPicker.
	 */
	AMapLocation mapLocation;
	/**
	 * Created by showLocationPicker. isModal resumes it and isSticky pauses it, only when it is
	 * non-null.
	 */
	MapLocationSource locationHelper;

	// **************** post data ****************
	public Visible visible;
	HoloAlertDialog locationDialog;
	TextView geoTextView;
	TextView attachmentTextView;
	/**
	 * Path of the only picture, or of the first one in multi-picture mode. Every picture branch
	 * tests it for emptiness first, so null or "" means no picture.
	 */
	String picPath; // single picture
	/**
	 * Path checked on REQUEST_CAMERA; it must hold the camera's output path before the camera
	 * result comes back.
	 */
	String pendingValue;
	/**
	 * When set, sendPost marks the posts as timed, using scheduledTime. EVENT_SEND_COMPLETED
	 * resets it.
	 */
	boolean scheduled;
	Long scheduledTime;
	/**
	 * Wrapper over the SharedPreferences used for the draft. It is null until
	 * ACTIVITY_PENDING_LOAD_PREFS runs, and every save helper below dereferences it.
	 */
	PublishPrefs prefStore;
	private IntentShareBean shareBean;
	// receives the "speedpushservice" broadcasts of the send service
	private SendStateReceiver receiver;
	/**
	 * Header text filled by updateCountLabel as "(done/left)".
	 */
	private TextView countLabel;
	/**
	 * Uid captured in onPause; onResume compares it with the current uid to detect an account
	 * switch and reload the prefs.
	 */
	private String currentUserId;
	/**
	 * Latest dialog built by the draft list, the picture list, the settings popup or the preview.
	 * Each new one replaces the reference.
	 */
	HoloAlertDialog superAlertDialog;
	/**
	 * One-shot timer created on the first EVENT_KEYBOARD_READY; releaseTimer cancels it and sets
	 * it to null so the next keyboard show creates it again.
	 */
	private PeriodicTaskTimer timer;
	/**
	 * A non-empty array means multi-picture mode, as hasMultiPics tests. The prefs load, drafts
	 * and post data fill it with copies of their arrays.
	 */
	public String[] picPaths; // pictures
	/**
	 * Set only by setShareBean. It makes the prefs load drop the stored draft and take the shared
	 * text and image instead.
	 */
	protected boolean fromShare;

	// **************** children views ****************
	private CenteredTextView barTitleView;
	private TextView statusLabel;
	/**
	 * Main text field. Its text is saved on each change by the watcher, read on the worker thread
	 * for drafts, checks, long notes and sending, and cleared after a send.
	 */
	EditText editText;
	String titleText = null;

	/**
	 * Picture-list view for the dialog built in showPicList; it is replaced each time that dialog
	 * opens.
	 */
	PicListView pickerView = null;
	// ==================== text watcher ====================
	private TextWatcher textWatcher = new EditPageTextWatcher(this);

	// ==================== click listener ==================
	private View.OnClickListener clickListener = new EditPageToolbarListener(
			this);

	/**
	 * Shared by every toolbar and footer control, like clickListener; the listeners tell the
	 * controls apart by their view ids set in prepareItemView.
	 */
	private View.OnLongClickListener longClickListener = new ItemLongClickListener(
			this);

	/**
	 * Draft list built anew for each drafts dialog in EVENT_GET_DRAFTS.
	 */
	DraftListView draftListView = null;
	Long lastClickTime = 0L;
	/**
	 * Set by isModal so that onLaidOut tries once more to show the keyboard after the next layout
	 * pass.
	 */
	private boolean pendingKeyboardShow = false;

	// ==================== constructors ==================
	public EditPage(Context context) {
		// Only passes the context up. The view tree is built later by prepareItemView, which
		// startWorker calls.
		super(context);
	}

	/**
	 * Builds the header, toolbar, footer, editor and hidden panels, giving views fixed numeric ids
	 * that the RelativeLayout rules refer to: 18 toolbar, 19 expand button, 32 divider, 20, 21 and
	 * 22 icon buttons, 49 thumbnail, 50 spacer, 36 footer, 34 counter, 17 editor. At the end it
	 * queues the prefs load and registers the send receiver. Until EVENT_PREFS_LOADED arrives,
	 * prefStore may still be null and the editor shows no stored text.
	 */
	@Override
	public final void prepareItemView() {
		super.prepareItemView();
		titleText = getResources().getString(2131165377);

		// === header views ===
		header.buildLayout(35);
		barTitleView = header.labelButton;
		statusLabel = header.titleView;
		statusLabel.setText(2131165262);

		// countLabel sits to the right of view 12 in the header row. A tap anywhere on that row
		// goes to SendClickListener.
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.RIGHT_OF, 12);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		countLabel = new TextView(context);
		countLabel.setTextSize(1, 16.0F);
		countLabel.setTextColor(-16777216);
		header.rowContainer.addView(countLabel, rowParams);
		header.rowContainer.setOnClickListener(new SendClickListener(this));
		barTitleView.setTextResId(2131165261);
		header.setListener(new ToolbarItemListener(this));

		// === toolbar views ===
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				ScreenUtils.scaleByDensity(82));
		// The toolbar is pinned to the bottom with id 18; the footer, popups and sliding panel use
		// ABOVE 18 to stack on top of it.
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		toolbarLayout = new RelativeLayout(context);
		toolbarLayout.setId(18);
		toolbarLayout.setBackgroundColor(Color.WHITE);
		contentLayout.addView(toolbarLayout, rowParams);

		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(90),
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftmostButton = new TabButton(context);
		leftmostButton.setId(19);
		leftmostButton.setMinimumWidth(82);
		leftmostButton.setIconResource(R.drawable.ic_expand_more_black_24dp);
		leftmostButton.setOnClickListener(clickListener);
		leftmostButton.setOnLongClickListener(longClickListener);
		leftmostButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(4), 0);
		toolbarLayout.addView(leftmostButton, rowParams);

		// divider
		rowParams = new RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT);
		rowParams.addRule(RelativeLayout.RIGHT_OF, 19);
		rowParams.leftMargin = ScreenUtils.scaleByDensity(3);
		TextView divider = new TextView(getContext());
		divider.setId(32);
		rowParams.topMargin = ScreenUtils.scaleByDensity(15);
		rowParams.bottomMargin = ScreenUtils.scaleByDensity(15);
		divider.setBackgroundColor(Color.GRAY);
		toolbarLayout.addView(divider, rowParams);

		// toolbar menu items container
		RelativeLayout rightLayout = new RelativeLayout(context);
		// The middle area spans from the divider (32) to the invisible spacer (50), so the
		// visibility button gets whatever width the thumbnail and three icons leave over.
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rowParams.addRule(RelativeLayout.RIGHT_OF, 32);
		rowParams.addRule(RelativeLayout.LEFT_OF, 50);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowParams.leftMargin = ScreenUtils.scaleByDensity(2);
		toolbarLayout.addView(rightLayout, rowParams);

		// visibility button
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout visibilityLayout = new RelativeLayout(context);
		visibilityLayout.setMinimumWidth(ScreenUtils.scaleByDensity(160));
		visibilityLayout.setBackgroundResource(2130837558);
		rightLayout.addView(visibilityLayout, rowParams);
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		visibilityButton = new Button(context);
		visibilityButton.setBackgroundDrawable(null);
		visibilityButton.setPadding(ScreenUtils.scaleByDensity(12), 0,
				ScreenUtils.scaleByDensity(12), 0);
		visibilityButton.setGravity(Gravity.CENTER);
		visibilityButton.setTextSize(1, 16.0F);
		visibilityButton.setTextColor(-16777216);
		visibilityButton.setText(2131165231);
		visibilityButton.setSingleLine(true);
		visibilityButton.setEllipsize(TextUtils.TruncateAt.END);
		visibilityButton.setId(33);
		visibilityButton.setMinimumWidth(82);
		visibilityButton.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		visibilityButton.setOnClickListener(clickListener);
		visibilityButton.setOnLongClickListener(longClickListener);
		visibilityLayout.addView(visibilityButton, rowParams);

		// Icons chain leftward from the right edge: 20 aligns to the parent's right, 21 sits left
		// of 20, and 22 left of 21. The thumbnail 49 goes left of 22 and the spacer 50 left of 49.
		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(86),
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightIconButton = new TabButton(context);
		rightIconButton.setId(20);
		rightIconButton.setMinimumWidth(82);
		rightIconButton.setIconResource(2130837565);
		rightIconButton.setOnClickListener(clickListener);
		rightIconButton.setOnLongClickListener(longClickListener);
		rightIconButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(4), 0);
		toolbarLayout.addView(rightIconButton, rowParams);

		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(86),
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.LEFT_OF, 20);
		middleIconButton = new TabButton(context);
		middleIconButton.setId(21);
		middleIconButton.setMinimumWidth(82);
		middleIconButton.setIconResource(2130837556);
		middleIconButton.setOnClickListener(clickListener);
		middleIconButton.setOnLongClickListener(longClickListener);
		middleIconButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(4), 0);
		toolbarLayout.addView(middleIconButton, rowParams);

		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(86),
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.LEFT_OF, 21);
		leftIconButton = new TabButton(context);
		leftIconButton.setId(22);
		leftIconButton.setMinimumWidth(82);
		leftIconButton.setIconResource(2130837552);
		leftIconButton.setOnClickListener(clickListener);
		leftIconButton.setOnLongClickListener(longClickListener);
		leftIconButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(4), 0);
		toolbarLayout.addView(leftIconButton, rowParams);

		// thumbnail
		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowParams.addRule(RelativeLayout.LEFT_OF, 22);
		picImageView = new ImageView(context);
		picImageView.setId(49);
		picImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		picImageView.setMinimumWidth(82);
		picImageView.setOnClickListener(clickListener);
		picImageView.setOnLongClickListener(longClickListener);
		toolbarLayout.addView(picImageView, rowParams);

		// spacer left of the thumbnail
		rowParams = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(41),
				ScreenUtils.scaleByDensity(82));
		// Spacer whose only job is to hold a 41dp gap left of the thumbnail. It is INVISIBLE, so
		// it still takes its space in layout, and the red background never shows.
		rowParams.addRule(RelativeLayout.LEFT_OF, 49);
		View spacer = new View(context);
		spacer.setId(50);
		spacer.setBackgroundColor(Color.RED);
		spacer.setMinimumWidth(41);
		spacer.setVisibility(View.INVISIBLE);
		toolbarLayout.addView(spacer, rowParams);

		// === footer views ===
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The footer sits directly above the toolbar, and the body (editor column) is laid out
		// ABOVE 36, so body, footer and toolbar stack without overlap.
		rowParams.addRule(RelativeLayout.ABOVE, 18);
		footerLayout = new RelativeLayout(context);
		footerLayout.setId(36);
		contentLayout.addView(footerLayout, rowParams);

		// counter
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowParams.rightMargin = ScreenUtils.scaleByDensity(12);
		FrameLayout counterLayout = new FrameLayout(context);
		counterLayout.setMinimumHeight(ScreenUtils.scaleByDensity(50));
		counterLayout.setId(34);
		counterLayout.setOnClickListener(clickListener);
		counterLayout.setBackgroundResource(2130837568);
		counterLayout.setPadding(0, ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(4));
		// Alpha 191 of 255 leaves the counter background about 75% opaque.
		counterLayout.getBackground().setAlpha(191);
		footerLayout.addView(counterLayout, rowParams);

		// icons row
		iconRow = new LinearLayout(context);
		iconRow.setOrientation(LinearLayout.HORIZONTAL);
		iconRow.setGravity(Gravity.CENTER_VERTICAL);
		iconRow.setVisibility(View.INVISIBLE);
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		footerLayout.addView(iconRow, rowParams);

		// icons row items
		int iconPadding = ScreenUtils.scaleByDensity(14);
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.weight = 0f;
		optionButton1 = new TabButton(context);
		optionButton1.setId(38);
		optionButton1.setIconResource(2130837559);
		optionButton1.setOnClickListener(clickListener);
		optionButton1.setOnLongClickListener(longClickListener);
		// The first icon gets double left padding: with a 14dp unit, that is 28dp left and 14dp on
		// the other sides, which indents the row.
		optionButton1.setPaddings(iconPadding + iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton1, linearParams);

		optionButton2 = new TabButton(context);
		optionButton2.setId(37);
		optionButton2.setIconResource(2130837564);
		optionButton2.setOnClickListener(clickListener);
		optionButton2.setOnLongClickListener(longClickListener);
		optionButton2.setPaddings(iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton2, linearParams);

		optionButton3 = new TabButton(context);
		optionButton3.setId(39);
		optionButton3.setIconResource(2130837557);
		optionButton3.setOnClickListener(clickListener);
		optionButton3.setOnLongClickListener(longClickListener);
		optionButton3.setPaddings(iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton3, linearParams);

		// optionButton6 is added before 4 and 5, so the on-screen order is 1, 2, 3, 6, 4, 5, with
		// ids 38, 37, 39, 40, 41, 51.
		optionButton6 = new TabButton(context);
		optionButton6.setId(40);
		optionButton6.setIconResource(2130837567);
		optionButton6.setOnClickListener(clickListener);
		optionButton6.setOnLongClickListener(longClickListener);
		optionButton6.setPaddings(iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton6, linearParams);

		optionButton4 = new TabButton(context);
		optionButton4.setId(41);
		optionButton4.setIconResource(2130837563);
		optionButton4.setOnClickListener(clickListener);
		optionButton4.setOnLongClickListener(longClickListener);
		optionButton4.setPaddings(iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton4, linearParams);

		optionButton5 = new TabButton(context);
		optionButton5.setId(51);
		optionButton5.setIconResource(2130837566);
		optionButton5.setOnClickListener(clickListener);
		optionButton5.setOnLongClickListener(longClickListener);
		optionButton5.setPaddings(iconPadding, iconPadding, iconPadding, iconPadding);
		iconRow.addView(optionButton5, linearParams);

		// counter layer contents
		frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.CENTER;
		frameParams.rightMargin = ScreenUtils.scaleByDensity(4);
		frameParams.leftMargin = ScreenUtils.scaleByDensity(3);
		countTextView = new TextView(context);
		// The initial 140 matches the 140 used in EVENT_UPDATE_COUNT_LABEL, so an empty editor
		// shows the full allowance.
		countTextView.setText(String.valueOf(140));
		countTextView.setTextSize(1, 18.0F);
		countTextView.setTextColor(-812280427);
		countTextView.setId(24);
		countTextView.setSingleLine();
		countTextView.setGravity(Gravity.CENTER);
		counterLayout.addView(countTextView, frameParams);

		frameParams = new FrameLayout.LayoutParams(ScreenUtils.scaleByDensity(16),
				ScreenUtils.scaleByDensity(16));
		frameParams.gravity = Gravity.TOP | Gravity.RIGHT;
		frameParams.rightMargin = ScreenUtils.scaleByDensity(10);
		rowParams.addRule(RelativeLayout.RIGHT_OF, 24);
		ImageView counterIcon = new ImageView(context);
		counterIcon.setBackgroundResource(2130837553);
		counterIcon.getBackground().setAlpha(89);
		counterIcon.setId(25);
		counterLayout.addView(counterIcon, frameParams);

		// === body views ===
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rowParams.addRule(RelativeLayout.ABOVE, 36);

		// editor container
		editorContainer = new LinearLayout(context);
		editorContainer.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(editorContainer, rowParams);

		// pop-up add layout
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Starting spot of the sliding panel: above the toolbar with a 14dp margin. showAddLayout
		// moves it above the footer when the icon row or geo label is shown.
		rowParams.addRule(RelativeLayout.ABOVE, 18);
		rowParams.leftMargin = ScreenUtils.scaleByDensity(28);
		rowParams.bottomMargin = ScreenUtils.scaleByDensity(14);
		slidingPanel = new LoadingView(context);
		slidingPanel.setVisibility(View.GONE);
		contentLayout.addView(slidingPanel, rowParams);

		// edit text
		linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		linearParams.weight = 1.0F;
		editText = new EditText(context);
		editText.setId(17);
		editText.setGravity(Gravity.TOP);
		editText.setHintTextColor(-6971393);
		editText.setTextColor(-16777216);
		editText.setTextSize(1, 18.0F);
		editText.setBackgroundDrawable(null);
		editText.addTextChangedListener(textWatcher);
		editorContainer.addView(editText, linearParams);

		// 地址
		linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.weight = 0f;
		linearParams.gravity = Gravity.LEFT;
		linearParams.leftMargin = ScreenUtils.scaleByDensity(18);
		linearParams.rightMargin = ScreenUtils.scaleByDensity(18);

		// Geo label; it stays GONE until showGeoLabel gets a valid geo.
		geoTextView = new TextView(context);
		geoTextView.setGravity(Gravity.CENTER);
		geoTextView.setTextSize(1, 18.0F);
		geoTextView.setEllipsize(TextUtils.TruncateAt.END);
		geoTextView.setVisibility(View.GONE);
		geoTextView.setId(48);
		geoTextView.setTextColor(-812280427);
		geoTextView.setSingleLine();
		geoTextView.setBackgroundResource(2130837562);
		geoTextView.getBackground().setAlpha(114);
		geoTextView.setOnClickListener(clickListener);
		geoTextView.setOnLongClickListener(longClickListener);
		editorContainer.addView(geoTextView, linearParams);

		linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.weight = 0f;
		linearParams.gravity = Gravity.LEFT;
		linearParams.leftMargin = ScreenUtils.scaleByDensity(18);
		linearParams.rightMargin = ScreenUtils.scaleByDensity(18);

		attachmentTextView = new TextView(context);
		attachmentTextView.setGravity(Gravity.CENTER);
		attachmentTextView.setTextSize(1, 16.0F);
		attachmentTextView.setEllipsize(TextUtils.TruncateAt.END);
		attachmentTextView.setVisibility(View.GONE);
		attachmentTextView.setId(52);
		attachmentTextView.setTextColor(-812280427);
		attachmentTextView.setSingleLine();
		attachmentTextView.setOnClickListener(clickListener);
		attachmentTextView.setOnLongClickListener(longClickListener);
		editorContainer.addView(attachmentTextView, linearParams);

		// loadPreferences runs before registering the receiver, but its result arrives later on
		// the main thread through EVENT_PREFS_LOADED.
		loadPreferences();
		registerSendReceiver();
	}

	public final void startWorker() {
		// The base start runs first and then the whole view tree is rebuilt. The pendingTasks
		// guard in loadPreferences stops a second prefs load from queuing while one is still in
		// flight.
		super.startWorker();
		prepareItemView();
	}

	@Override
	public final String getTagName() {
		return super.getTagName() + "_"
				+ SpeedApp.instance.getAccessToken().uid;
	}

	/**
	 * Brings the page to the front: re-registers the receiver, enables focus, resumes location
	 * updates and posts a keyboard show unless the keyboard is already up. pendingKeyboardShow
	 * makes onLaidOut try once more after layout.
	 */
	@Override
	public final boolean isModal() {
		registerSendReceiver();
		ViewUtils.enableFocus(editText);
		if (locationHelper != null) {
			locationHelper.resume();
		}
		if (!isKeyboardVisible()) {
			scheduleKeyboardShow();
		}
		pendingKeyboardShow = true;
		return super.isModal();
	}

	/**
	 * Mirror of isModal: pauses location, unregisters the receiver, cancels the timer, removes
	 * focus and hides the keyboard before the base call.
	 */
	@Override
	public final boolean isSticky() {
		if (locationHelper != null) {
			locationHelper.pause();
		}
		unregisterSendReceiver();
		releaseTimer();
		ViewUtils.disableFocus(editText);
		if (isKeyboardVisible()) {
			ViewUtils.hideKeyboard(editText);
		}
		return super.isSticky();
	}

	/**
	 * Same teardown as isSticky, except that location is not paused. It also detaches the text
	 * watcher, so later text changes no longer reach it.
	 */
	@Override
	public final void releaseWorker() {
		unregisterSendReceiver();
		releaseTimer();
		ViewUtils.disableFocus(editText);
		editText.removeTextChangedListener(textWatcher);
		if (isKeyboardVisible()) {
			ViewUtils.hideKeyboard(editText);
		}
		super.releaseWorker();
	}

	/**
	 * The flag is cleared first, so only the first layout pass after isModal can post the keyboard
	 * message.
	 */
	@Override
	public final void onLaidOut() {
		if (pendingKeyboardShow) {
			pendingKeyboardShow = false;
			if (!isKeyboardVisible()) {
				scheduleKeyboardShow();
			}
		}
	}

	/**
	 * When the visibility or group list popup is open, the soft keyboard is forced back up before
	 * the base class removes the popup.
	 */
	@Override
	public final void dismissTopPopup() {
		if (popupIds.contains(POPUP_LIST)) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		}
		super.dismissTopPopup();
	}

	/**
	 * Returns false without posting when a keyboard message is already queued. Otherwise it marks
	 * EVENT_KEYBOARD_READY in pendingTasks and posts it 100 ms later; the handler removes the
	 * mark.
	 */
	public final boolean scheduleKeyboardShow() {
		boolean posted;
		if (pendingTasks.contains(EVENT_KEYBOARD_READY)) {
			posted = false;
		} else {
			pendingTasks.add(EVENT_KEYBOARD_READY);
			Message message = mainHandler.obtainMessage(EVENT_KEYBOARD_READY);
			mainHandler.sendMessageDelayed(message, 100L);
			posted = true;
		}
		return posted;
	}

	/**
	 * Cancels and drops the timer so EVENT_KEYBOARD_READY will create a new one next time.
	 */
	public final void releaseTimer() {
		if (timer != null) {
			timer.cancelTimer();
			timer = null;
		}
	}

	/**
	 * Both picture branches end in requestPicLoad, whose worker step validates the file. An
	 * unusable path therefore ends with picPath set to null in EVENT_PICTURE_RENDERED. The base
	 * handler runs after either branch.
	 */
	@Override
	public final boolean onPageActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CAMERA: {
			requestPicLoad(pendingValue);
			break;
		}
		case REQUEST_GALLERY: {
			String selectedImagePath = SpeedActivity.instance
					.getPathFromIntent(data);
			requestPicLoad(selectedImagePath);
			break;
		}
		default:
			break;
		}
		return super.onPageActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Main-thread half of each job. The cases that end a job remove its pending code so the
	 * matching request can run again. Always returns true.
	 */
	@Override
	public final boolean handleMainMessage(Message msg) {
		switch (msg.what) {
		// msg.obj is null when ACTIVITY_PENDING_SAVE_GROUPS got no data; groupList then keeps its
		// old value before the picker is shown.
		case EVENT_GROUPS_LOADED: {
			slidingPanel.clearAnimation();
			hideAddLayout();
			GroupsData groupsData = (GroupsData) msg.obj;
			if (groupsData != null) {
				groupList = groupsData.groups;
			}
			showGroupPicker();
			pendingTasks.remove(PENDING_GROUP_LIST);
			break;
		}
		case EVENT_GROUPS_FAILED: {
			slidingPanel.clearAnimation();
			hideAddLayout();
			showToastAt((String) msg.obj, 0);
			pendingTasks.remove(PENDING_GROUP_LIST);
			break;
		}
		// Reached when the database holds no groups. The request is started here, and its result
		// comes back through SendCallback.
		case EVENT_REQUEST_GROUPS: {
			GroupsRequest groupsRequest = new GroupsRequest(
					SpeedApp.instance.getAccessToken());
			groupsRequest.setListener(new SendCallback(this));
			groupsRequest.execute();
			break;
		}
		case EVENT_STOP_LOADING:
			slidingPanel.clearAnimation();
			break;
		// gallery images taken
		case EVENT_GALLERY_IMAGES_TAKEN: {
			// The worker posts this 500 ms after its lookup; an empty path means there is no image
			// to offer.
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_LATEST_IMAGE);
			// get image path of new images
			String result = (String) msg.obj;
			// The toast goes 55dp above the spot showToastAt computes by default.
			if (TextUtils.isEmpty(result)) {
				// no new images
				showToastAt(resources.getString(2131165243),
						-ScreenUtils.scaleByDensity(55));
			} else {
				// new images found
				requestPicLoad(result);
			}
			break;
		}
		// picture rendered event
		case EVENT_PICTURE_RENDERED: {
			// A bitmap means the worker accepted the file and already set picPath. A single
			// picture replaces any multi-picture selection, so picPaths is cleared and both stored
			// values are rewritten.
			pendingTasks.remove(ACTIVITY_PENDING_LOAD_PIC);
			Bitmap value = (Bitmap) msg.obj;
			if (value != null) {
				// 更新图像
				if (picImageView.getVisibility() != View.VISIBLE) {
					picImageView.setVisibility(View.VISIBLE);
				}
				picImageView.setImageBitmap(value);
				picPaths = null;
				setPicPath(picPath);
				setPicPaths(picPaths);
				updateHintLabel();
			} else {
				// 图像解析失败
				picPath = null;
				updateHintLabel();
			}
			break;
		}
		// Applies the freshly loaded prefStore to the views: text with links, caret at the end,
		// visibility label, geo, pictures and icon row. It then pads the editor and ends the load
		// job.
		case EVENT_PREFS_LOADED: {
			ViewUtils.enableFocus(editText);
			if (!isKeyboardVisible()) {
				scheduleKeyboardShow();
			}
			SpeedActivity.instance.onPageReady();
			SpannableString span = TextPraseUtility.addLinks(context, prefStore.text);
			editText.setText(span);
			int size = editText.getText().toString().length();
			editText.setSelection(size);
			visible = prefStore.visible;
			showVisibleLabel(prefStore.visible);
			geo = prefStore.geo;
			picPath = prefStore.pic;
			// The stored array is cloned, so later changes to picPaths do not alter
			// prefStore.pics.
			if (prefStore.pics != null && prefStore.pics.length > 0) {
				picPaths = (String[]) prefStore.pics.clone();
			}
			updateHintLabel();
			// Multi-picture mode is considered only when picPath is set; stored pics with an empty
			// picPath leave the thumbnail hidden.
			if (!TextUtils.isEmpty(picPath)) {
				if (hasMultiPics()) {
					requestMultiPicLoad(picPaths);
				} else {
					requestPicLoad(picPath);
				}
			} else {
				picImageView.setVisibility(View.GONE);
				picImageView.setImageBitmap(null);
			}
			if (prefStore.showAddLayout) {
				iconRow.setVisibility(View.VISIBLE);
				leftmostButton.setIconResource(R.drawable.ic_expand_less_black_24dp);
			} else {
				iconRow.setVisibility(View.INVISIBLE);
				leftmostButton.setIconResource(R.drawable.ic_expand_more_black_24dp);
			}
			// A valid stored geo forces the icon row visible and saves that state, so the geo
			// label never shows while the row is collapsed.
			if (isGeoValid(geo)) {
				if (!iconRow.isShown()) {
					iconRow.setVisibility(View.VISIBLE);
					saveAddLayoutState();
				}
				showGeoLabel(geo);
			}
			// pad the editor so that whole wide characters fit in a line
			float charWidth = editText.getPaint().measureText("\u4e2d");
			// Side padding that makes the line width a whole number of wide characters. Example:
			// minPixels 1080 and charWidth 50 give 21 columns and a remainder of 30, which is over
			// 25, so each side gets 15. With charWidth 54 the remainder is 0, which is not over
			// 27, so it becomes 54 and each side gets 27.
			int columns = (int) Math.floor(ScreenUtils.minPixels / charWidth);
			int remainder = (int) Math.ceil(ScreenUtils.minPixels - columns * charWidth);
			if (remainder <= charWidth / 2.0F) {
				remainder = (int) Math.floor(charWidth / 2.0F) * 2;
			}
			editText.setPadding(remainder / 2, ScreenUtils.scaleByDensity(6), remainder / 2, 0);
			pendingTasks.remove(ACTIVITY_PENDING_LOAD_PREFS);
			break;
		}
		// arg1 is the byte length from ACTIVITY_PENDING_SAVE_TEXT; 150 bytes shows -10.
		case EVENT_UPDATE_COUNT_LABEL:
			// update count label
			countTextView.setText("" + (140 - msg.arg1));
			break;
		// Resets the editor after a send: empty text, no timer, attachment label hidden, picture
		// state cleared in fields and prefs. With continuousSend off, the page then leaves by a
		// back press.
		case EVENT_SEND_COMPLETED: {
			editText.setText("");
			scheduled = false;
			attachmentTextView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(picPath)) {
				picPath = null;
				prefStore.pic = null;
				setPicPath(picPath);
				setPicPaths(null);

				picImageView.setImageBitmap(null);
				picImageView.setVisibility(View.GONE);
				updateHintLabel();
			}
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_SEND_POST);
			if (!prefStore.continuousSend) {
				SpeedActivity.instance.onBackPressed();
			}
			break;
		}
		case EVENT_LONG_NOTE_RESULT: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_LONG_NOTE);
			String result = (String) msg.obj;
			// The long-note renderer returns an image path. Only a valid image is loaded as the
			// picture; anything else shows a message dialog.
			if (!ImageFileUtils.isValidImage(result)) {
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165298));
			} else {
				requestPicLoad(result);
			}
			break;
		}
		// A valid result starts the send step unless one is already pending; each other result
		// shows its own message. contentOver560 instead offers a dialog whose positive button goes
		// to LongNoteConfirmListener.
		case EVENT_SEND_POST_CHECK_RESULT: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_CHECK_POST);
			PostCheckResult result = (PostCheckResult) msg.obj;
			if (result == PostCheckResult.valid) {
				if (!pendingTasks.contains(ACTIVITY_PENDING_SEND_POST)) {
					pendingTasks.add(ACTIVITY_PENDING_SEND_POST);
					showProgressDialog(2131165301);
					workerHandler.obtainMessage(
							ACTIVITY_PENDING_SEND_POST)
							.sendToTarget();
				}
				break;
			}
			switch (result) {
			case empty: {
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165296));
				break;
			}
			case contentRepeat: {
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165292));
				break;
			}
			case picModeOverCounts: {
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165293));
				break;
			}
			case contentOver560: {
				LongNoteConfirmListener confirmClickListener = new LongNoteConfirmListener(
						this);
				EditPageDismissListener dismissClickListener = new EditPageDismissListener(
						this);
				HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(
						context);
				builder.setTitle(2131165195);
				builder.setMessage(2131165294);
				builder.setPositiveButton(2131165295,
						confirmClickListener);
				builder.setNegativeButton(2131165188,
						dismissClickListener);
				builder.create().show();
				break;
			}
			case imageTooLarge: {
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165297));
				break;
			}
			default:
				break;
			}
			break;
		}
		// Saving the draft always leads into the check step, so requestSend runs save draft, then
		// check, then send.
		case EVENT_SAVE_DRAFT: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_SAVE_DRAFT);
			if (!pendingTasks.contains(ACTIVITY_PENDING_CHECK_POST)) {
				pendingTasks.add(ACTIVITY_PENDING_CHECK_POST);
				showProgressDialog(2131165299);
				workerHandler.obtainMessage(ACTIVITY_PENDING_CHECK_POST)
						.sendToTarget();
			}
			break;
		}
		// Builds the draft dialog on the main thread. The list height is 2/5 of maxPixels, for
		// example 768 px on a 1920 px screen. CloseDialogClickListener and
		// SendQueueConfirmListener handle the buttons.
		case EVENT_GET_DRAFTS: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_GET_DRAFTS);
			List drafts = (List) msg.obj;
			draftListView = new DraftListView(context, new DraftItemListener(this, drafts));
			draftListView.prepareItemView();
			draftListView.addDrafts(drafts);
			RelativeLayout layout = new RelativeLayout(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					ScreenUtils.maxPixels * 2 / 5);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layout.addView(draftListView, params);
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(
					context);
			builder.setTitle(2131165311);
			builder.setView(layout);
			builder.removePadding();
			builder.setNegativeButton(2131165188, new CloseDialogClickListener(this));
			builder.setPositiveButton(2131165312, new SendQueueConfirmListener(this));
			superAlertDialog = builder.show();
			superAlertDialog.setCanceledOnTouchOutside(false);
			superAlertDialog.setOnDismissListener(new DismissCleanupListener(this));
			// Dims the window behind the dialog to 0.68; the flag must be set for dimAmount to
			// take effect.
			WindowManager.LayoutParams attrs = superAlertDialog
					.getWindow().getAttributes();
			attrs.dimAmount = 0.68F;
			superAlertDialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			superAlertDialog.getWindow().setAttributes(attrs);
			break;
		}
		case EVENT_DRAFT_UPDATED: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_UPDATE_DRAFT);
			break;
		}
		case EVENT_DRAFTS_DELETED: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_PENDING_DELETE_DRAFTS);
			break;
		}
		// arg1 of 1 means msg.obj holds an error text, which is appended to the failure message.
		// ACTIVITY_DETAIL_LOADED posts with arg1 left at 0, which shows the success message.
		case ACTIVITY_DETAIL_DIALOG: {
			dismissDialog();
			pendingTasks.remove(ACTIVITY_DETAIL_REQUEST);
			if (msg.arg1 == 1) {
				String errorMessage = (String) msg.obj;
				DialogHelper.showMessageDialog(
						context,
						2131165195,
						resources.getString(2131165287)
						+ errorMessage);
				break;
			}
			DialogHelper.showMessageDialog(context,
					2131165195, resources.getString(2131165286));
			break;
		}
		case EVENT_KEYBOARD_READY: {
			ViewUtils.showKeyboard(editText);
			// start timer
			if (timer == null) {
				// The timer is created once and runs PermissionGrantedListener after 200 ms. releaseTimer
				// cancels it in isSticky and releaseWorker.
				timer = new PeriodicTaskTimer(new PermissionGrantedListener(this));
				timer.scheduleAfterDelay(200);
			}
			pendingTasks.remove(EVENT_KEYBOARD_READY);
			break;
		}
		// Unlike the single-picture case, picPaths is kept and persisted here. A null bitmap means
		// the first path failed, and both picture fields are cleared.
		case EVENT_IMAGE_COUNTS: {
			pendingTasks.remove(ACTIVITY_IMAGE_COUNTS);
			Bitmap value = (Bitmap) msg.obj;
			if (value != null) {
				if (picImageView.getVisibility() != View.VISIBLE) {
					picImageView.setVisibility(View.VISIBLE);
				}
				picImageView.setImageBitmap(value);
				setPicPaths(picPaths);
				updateHintLabel();
				break;
			}
			picPath = null;
			picPaths = null;
			updateHintLabel();
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Runs on the worker handler's thread and reports back by posting EVENT_ messages. It reads
	 * editText and picPath, which the main thread also uses. bitmap stays null unless a thumbnail
	 * was drawn, and that null is how the main side learns that decoding failed. Always returns
	 * true.
	 */
	@Override
	public final boolean handleWorkerMessage(Message msg) {
		Bitmap bitmap = null;
		switch (msg.what) {
		// A non-empty cached list goes straight to EVENT_GROUPS_LOADED with its size as total. An
		// empty or missing list falls back to a network request through EVENT_REQUEST_GROUPS.
		case ACTIVITY_PENDING_LOAD_GROUPS: {
			List groups = DatabaseManager.getInstance(SpeedActivity.instance)
					.getGroupsOf(SpeedApp.instance.getAccessToken().uid);
			if (groups != null && groups.size() > 0) {
				GroupsData groupsData = new GroupsData();
				groupsData.groups = groups;
				groupsData.totalNumber = groups.size();
				Message.obtain(mainHandler, EVENT_GROUPS_LOADED, groupsData).sendToTarget();
				break;
			}
			Message.obtain(mainHandler, EVENT_REQUEST_GROUPS).sendToTarget();
			break;
		}
		// Stores the fetched groups and then reuses the loaded path, so the picker opens with the
		// new list.
		case ACTIVITY_PENDING_SAVE_GROUPS: {
			GroupsData groupsData = (GroupsData) msg.obj;
			saveGroupList(groupsData);
			Message.obtain(mainHandler, EVENT_GROUPS_LOADED, groupsData).sendToTarget();
			break;
		}
		// Converts the map location into a Geo and records it as a recent place.
		case ACTIVITY_PENDING_SAVE_RECENT_GEO: {
			Geo location = new Geo((AMapLocation) msg.obj);
			RecentlyGeo recentGeo = new RecentlyGeo(location);
			DatabaseManager.getInstance(context).saveRecentGeo(recentGeo);
			break;
		}
		case ACTIVITY_PENDING_LATEST_IMAGE: {
			String latestPath = ScreenUtils.findLatestImagePath(SpeedActivity.instance);
			Message message = Message.obtain(mainHandler, EVENT_GALLERY_IMAGES_TAKEN, latestPath);
			// The result is delivered 500 ms late rather than at once.
			mainHandler.sendMessageDelayed(message, 500L);
			break;
		}
		// Sets picPath only for a valid image, scales it to fit 49dp and cuts a round thumbnail
		// from its centered square. Any failure leaves bitmap null.
		case ACTIVITY_PENDING_LOAD_PIC: {
			String sourcePath = (String) msg.obj;
			if (ImageFileUtils.isValidImage(sourcePath)) {
				picPath = sourcePath;
				Bitmap source = new FitBitmapProcessor(ScreenUtils.scaleByDensity(49),
						ScreenUtils.scaleByDensity(49)).processPath(sourcePath);
				if (source != null) {
					// crop a round thumbnail from the center square
					int width = source.getWidth();
					int height = source.getHeight();
					if (width > 0 && height > 0) {
						// Example: a 49x37 fitted bitmap gives min 37 and a square from x 6 to 43
						// and y 0 to 37.
						int min = Math.min(width, height);
						Rect rect = new Rect((width - min) / 2, (height - min) / 2,
								(width - min) / 2 + min, (height - min) / 2 + min);
						// ARGB_8888 keeps an alpha channel, so the corners outside the oval stay
						// transparent.
						bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						Paint paint = new Paint();
						paint.setAntiAlias(true);
						Bitmap square = Bitmap.createBitmap(source, rect.left, rect.top, min, min,
								null, true);
						Path path = new Path();
						path.addOval(new RectF(0.0F, 0.0F, min, min), Path.Direction.CW);
						// The CLAMP shader paints the square only where the oval path is drawn,
						// which gives the round crop.
						paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP,
								Shader.TileMode.CLAMP));
						canvas.drawPath(path, paint);
					}
				}
			}
			Message.obtain(mainHandler, EVENT_PICTURE_RENDERED, bitmap).sendToTarget();
			break;
		}
		// Builds prefStore and fills every draft field with a default. Coordinates default to "0"
		// and the address to "", which isGeoValid rejects; continuous sending defaults to on and
		// Enter-to-send to off.
		case ACTIVITY_PENDING_LOAD_PREFS: {
			prefStore = new PublishPrefs(prefs);
			// do query
			PublishPrefs store = prefStore;
			store.text = store.prefs.getString("pref_key_text", "");
			store.lastPostText = store.prefs.getString(
					"pref_key_lastposttext", "");
			store.pic = store.prefs.getString("pref_key_pic", "");
			store.picsText = store.prefs.getString("pref_key_pics", "");
			store.visible.type = store.prefs.getInt(
					"pref_key_visible_type",
					VisibilityType.tpye_normal.getValue());
			store.visible.listId = store.prefs.getLong(
					"pref_key_visible_list_id", 0L);
			store.visible.label = store.prefs.getString(
					"pref_key_visible_list_id_name", "");
			store.geo.longitude = store.prefs.getString(
					"pref_key_geo_longitude", "0");
			store.geo.latitude = store.prefs.getString(
					"pref_key_geo_latitude", "0");
			store.geo.address = store.prefs.getString(
					"pref_key_geo_address", "");
			store.showAddLayout = store.prefs.getBoolean(
					"pref_key_show_add_layout", false);
			store.enterKeySend = store.prefs.getBoolean(
					"pref_key_entry_key_send_enabled", false);
			store.continuousSend = store.prefs.getBoolean(
					"pref_key_continuous_send_mode_enabled", true);
			// The pictures array is parsed only when its stored text is non-empty; otherwise pics
			// keeps the value PublishPrefs gave it.
			if (!TextUtils.isEmpty(store.picsText)) {
				store.pics = StringHelper.parseDecodedArray(store.picsText);
			}

			// The labels are loaded here, before EVENT_PREFS_LOADED calls showVisibleLabel with
			// them.
			visibleOptionLabels = getResources().getStringArray(R.array.pref_visiable_choose);
			// Placeholder; the main thread replaces it with prefStore.visible when the load result
			// arrives.
			this.visible = new Visible();
			picPath = prefStore.pic;
			// A stored picture that is no longer a valid image is dropped from the field, the
			// store and the saved prefs.
			if (!ImageFileUtils.isValidImage(picPath)) {
				picPath = null;
				prefStore.pic = null;
				setPicPath(picPath);
			}
			// For shared content the stored draft is blanked: text, pictures and geo are reset,
			// and visibility is re-read as stored. The shared text and image path are then taken
			// over; the image is validated later by requestPicLoad.
			if (fromShare) {
				PublishPrefs shareStore = this.prefStore;
				shareStore.text = "";
				shareStore.lastPostText = "";
				shareStore.pic = "";
				shareStore.picsText = "";
				shareStore.pics = null;

				// reset visible
				shareStore.visible.type = shareStore.prefs.getInt(
						"pref_key_visible_type",
						VisibilityType.tpye_normal.getValue());
				shareStore.visible.listId = shareStore.prefs.getLong(
						"pref_key_visible_list_id", 0L);
				shareStore.visible.label = shareStore.prefs.getString(
						"pref_key_visible_list_id_name", "");

				// coordinate
				shareStore.geo.longitude = "0";
				shareStore.geo.latitude = "0";
				shareStore.geo.address = "";

				// take over the shared content
				prefStore.pic = shareBean.imagePath;
				prefStore.text = shareBean.text;
			}

			mainHandler.obtainMessage(EVENT_PREFS_LOADED).sendToTarget();
			break;
		}
		// Persists the text on every change and sends its byte length for the counter. Any
		// exception ends the case without updating the counter.
		case ACTIVITY_PENDING_SAVE_TEXT:
			try {
				String content = ((Editable) msg.obj).toString();
				SharedPreferences.Editor editor = prefStore.prefs.edit();
				editor.putString("pref_key_text", content);
				editor.commit();
				int words = StringHelper.byteLength(content);
				mainHandler.obtainMessage(EVENT_UPDATE_COUNT_LABEL, words, 0)
						.sendToTarget();
				break;
			} catch (IndexOutOfBoundsException e) {
				break;
			} catch (Exception e) {
				break;
			}
		// sendPost runs synchronously here, so EVENT_SEND_COMPLETED is posted only after every
		// post has been handed to addPost.
		case ACTIVITY_PENDING_SEND_POST:
			sendPost();
			Message.obtain(mainHandler, EVENT_SEND_COMPLETED).sendToTarget();
			break;
		// Renders the whole editor text to an image file; the path goes back for validation in
		// EVENT_LONG_NOTE_RESULT.
		case ACTIVITY_PENDING_LONG_NOTE: {
			String clipPath = LongNoteExporter.renderTextToPng(context,
					editText.getText().toString());
			Message.obtain(mainHandler, EVENT_LONG_NOTE_RESULT, clipPath).sendToTarget();
			break;
		}
		case ACTIVITY_PENDING_CHECK_POST: {
			PostCheckResult val = validateContent();
			Message.obtain(mainHandler, EVENT_SEND_POST_CHECK_RESULT, val).sendToTarget();
			break;
		}
		// Saves a draft only when there is text. Pictures are copied when present, and the draft
		// is skipped when its hashCode equals the latest stored draft's. EVENT_SAVE_DRAFT is
		// posted either way, so the check step always follows.
		case ACTIVITY_PENDING_SAVE_DRAFT:
			if (!TextUtils.isEmpty(editText.getText().toString())) {
				EditPostDraft draft = new EditPostDraft();
				draft.configText = editText.getText().toString();
				if (!TextUtils.isEmpty(picPath)) {
					draft.imagePic = picPath;
				}
				if (hasMultiPics()) {
					draft.imageList = (String[]) this.picPaths.clone();
				}
				draft.setVisible(visible);
				draft.setGeo(geo);
				DatabaseManager dbManager = DatabaseManager
						.getInstance(SpeedActivity.instance);
				EditPostDraft latestDraft = dbManager
						.getLatestEditDraft(SpeedApp.instance
								.getAccessToken().uid);

				// skip saving when the latest draft is the same
				if (latestDraft == null
						|| draft.hashCode() != latestDraft.hashCode()) {
					// Duplicates are judged by hashCode alone, so the saved set depends on how
					// EditPostDraft computes it.
					dbManager.saveEditPostDraft(
							SpeedApp.instance.getAccessToken().uid,
							draft);
				}
			}
			Message.obtain(mainHandler, EVENT_SAVE_DRAFT).sendToTarget();
			break;
		case ACTIVITY_PENDING_GET_DRAFTS: {
			List drafts = DatabaseManager
					.getInstance(SpeedActivity.instance)
					.getEditDrafts(SpeedApp.instance.getAccessToken().uid);
			Message.obtain(mainHandler, EVENT_GET_DRAFTS, drafts).sendToTarget();
			break;
		}
		case ACTIVITY_PENDING_UPDATE_DRAFT: {
			DatabaseManager.getInstance(SpeedApp.instance)
					.updateEditPostDraft(
							SpeedApp.instance.getAccessToken().uid,
							(EditPostDraft) msg.obj);
			Message.obtain(mainHandler, EVENT_DRAFT_UPDATED).sendToTarget();
			break;
		}
		case ACTIVITY_PENDING_DELETE_DRAFTS: {
			// delete existing Drafts
			DatabaseManager.getInstance(SpeedApp.instance)
					.deleteEditDrafts(SpeedApp.instance.getAccessToken().uid);
			Message.obtain(mainHandler, EVENT_DRAFTS_DELETED).sendToTarget();
			break;
		}
		// Same group request as EVENT_REQUEST_GROUPS, but its result goes through
		// SendResultCallback, which leads to the detail dialog.
		case ACTIVITY_DETAIL_REQUEST: {
			GroupsRequest request = new GroupsRequest(
					SpeedApp.instance.getAccessToken());
			request.setListener(new SendResultCallback(this));
			request.execute();
			break;
		}
		// Saves the groups, then posts the dialog message with arg1 at 0, which means success.
		case ACTIVITY_DETAIL_LOADED:
			saveGroupList((GroupsData) msg.obj);
			Message.obtain(mainHandler, ACTIVITY_DETAIL_DIALOG,
					Integer.valueOf(0)).sendToTarget();
			break;
		// paths must hold at least one entry, because paths[0] is read without a check. The first
		// picture becomes picPath, and its thumbnail gets the picture count drawn over it.
		case ACTIVITY_IMAGE_COUNTS: {
			String[] paths = (String[]) msg.obj;
			if (ImageFileUtils.isValidImage(paths[0])) {
				picPath = paths[0];
				Bitmap source = new FitBitmapProcessor(ScreenUtils.scaleByDensity(49),
						ScreenUtils.scaleByDensity(49)).processPath(paths[0]);
				if (source != null) {
					// draw the picture count over the thumbnail
					String count = String.valueOf(paths.length);
					// Canvas needs a mutable bitmap, so an immutable or other-format result is
					// first copied to ARGB_8888.
					if (source.getConfig() == Bitmap.Config.ARGB_8888 && source.isMutable()) {
						bitmap = source;
					} else {
						bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
					}
					int resultWidth = bitmap.getWidth();
					int resultHeight = bitmap.getHeight();
					Canvas canvas = new Canvas(bitmap);
					Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
							| Paint.DEV_KERN_TEXT_FLAG);
					// Text size is two thirds of the thumbnail width, for example 98 px on a 147
					// px thumbnail.
					textPaint.setTextSize(resultWidth * 2 / 3.0F);
					Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

					float fontTop = Math.abs(fontMetrics.top);
					float fontBottom = Math.abs(fontMetrics.bottom);
					float fontAscent = Math.abs(fontMetrics.ascent);
					float fontDescent = Math.abs(fontMetrics.descent);
					float fontLeading = Math.abs(fontMetrics.leading);

					float fontWidth = textPaint.measureText(count);
					// fontBaseline centers the top-to-bottom box, and baseOffset is its distance
					// from the baseline that centers ascent plus descent. Example: height 147, top
					// 100, bottom 25, ascent 90, descent 20 give a baseline of 111 and an offset
					// of 2.5, so the text is drawn at 108.5.
					float fontBaseline = fontTop
							+ (resultHeight - (fontBottom + fontTop)) / 2.0F;
					float baseOffset = Math.abs(fontBaseline
							- ((resultHeight - (fontAscent + fontDescent)) / 2.0F + fontAscent));

					// 绘制圆角背景
					textPaint.setColor(Color.BLACK);
					textPaint.setAlpha(127);
					// The backdrop is a square whose side is the larger of text width and text
					// height, centered, at half opacity, with 10 px corner radii.
					float radiusLength = Math.max(fontWidth, fontAscent + fontDescent);
					RectF oval = new RectF();
					oval.left = (resultWidth - radiusLength) / 2.0F;
					oval.top = (resultHeight - radiusLength) / 2.0F;
					oval.right = oval.left + radiusLength;
					oval.bottom = oval.top + radiusLength;
					canvas.drawRoundRect(oval, 10.0F, 10.0F, textPaint);

					textPaint.setAlpha(255);
					textPaint.setAntiAlias(true);

					// 使用白色字体
					textPaint.setColor(Color.WHITE);
					canvas.drawText(count, (resultWidth - fontWidth) / 2.0F,
							fontBaseline - baseOffset, textPaint);
				}
			}
			Message.obtain(mainHandler, EVENT_IMAGE_COUNTS, bitmap).sendToTarget();
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * With Enter-to-send on, an Enter key down sends only when the text is not blank and the caret
	 * is at the very end. Otherwise the key falls through to the base class.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if (consumeBackKey(event)) {
			return true;
		}
		if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
				&& KeyEvent.ACTION_DOWN == event.getAction()
				&& prefStore.enterKeySend) {
			String content = editText.getText().toString();
			if (!StringHelper.isBlank(content)
					&& content.length() == editText.getSelectionEnd()) {
				requestSend();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Removes focus and records the uid, which onResume compares against the current one.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		ViewUtils.disableFocus(editText);
		currentUserId = SpeedApp.instance.getAccessToken().uid;
	}

	/**
	 * Restores focus and the keyboard. When logged in under a different uid it drops cached groups
	 * and reloads the base prefs and the draft; when logged out it leaves the page. currentUserId
	 * must have been set by onPause first.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		ViewUtils.enableFocus(editText);
		if (!isKeyboardVisible()) {
			scheduleKeyboardShow();
		}
		if (SpeedApp.instance.isLoggedIn()) {
			String userId = SpeedApp.instance.getAccessToken().uid;
			if (!this.currentUserId.equalsIgnoreCase(userId)) {
				if (groupList != null) {
					groupList.clear();
					groupList = null;
				}
				super.initPrefs(context);

				// load posts
				loadPreferences();
			}
		} else {
			SpeedActivity.instance.onBackPressed();
		}
	}

	/**
	 * Registers only when no receiver is held. An exception from registration is swallowed, and
	 * the receiver field stays set.
	 */
	private void registerSendReceiver() {
		// register the send result receiver
		if (receiver == null) {
			receiver = new SendStateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("speedpushservice");
			try {
				getContext().registerReceiver(receiver, filter);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The field is nulled in finally, even when unregistering throws, so the next register creates
	 * a fresh receiver.
	 */
	private void unregisterSendReceiver() {
		// release receiver
		if (receiver != null) {
			try {
				getContext().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
				receiver = null;
			}
		}
	}

	/**
	 * 加载账号文本
	 */
	private void loadPreferences() {
		// Only one prefs load can be queued at a time; EVENT_PREFS_LOADED removes the code.
		if (!pendingTasks.contains(ACTIVITY_PENDING_LOAD_PREFS)) {
			pendingTasks.add(ACTIVITY_PENDING_LOAD_PREFS);
			workerHandler.obtainMessage(ACTIVITY_PENDING_LOAD_PREFS)
					.sendToTarget();
		}
	}

	/**
	 * Checks in order: empty text; then text equal to lastPostText, which is contentRepeat only
	 * without a picture; then byte length over maxlength_text, which is picModeOverCounts with a
	 * picture and contentOver560 only past maxlength_mid_text without one. Within the limit, a
	 * picture larger than 5 MiB (5,242,880 bytes) is imageTooLarge. Anything else is valid.
	 */
	private PostCheckResult validateContent() {
		PostCheckResult result = PostCheckResult.valid;
		String newText = editText.getText().toString();
		if (TextUtils.isEmpty(newText)) {
			// empty
			result = PostCheckResult.empty;
		} else {
			if (newText.equals(prefStore.lastPostText)) {
				// same as before
				if (TextUtils.isEmpty(picPath)) {
					// same text as before with no picture
					result = PostCheckResult.contentRepeat;
				}
			} else {
				// check the number input
				int textNum = StringHelper.byteLength(newText);
				if (textNum > TextLimit.maxlength_text.getValue()) {
					if (TextUtils.isEmpty(picPath)) {
						if (textNum > TextLimit.maxlength_mid_text.getValue()) {
							result = PostCheckResult.contentOver560;
						}
					} else {
						// picture exists
						result = PostCheckResult.picModeOverCounts;
					}
				} else {
					// check for uploaded file size
					if (!TextUtils.isEmpty(picPath)) {
						File file = new File(picPath);
						if (file.exists() && file.length() > 0
								&& file.length() > 1024 * 1024 * 5) {
							result = PostCheckResult.imageTooLarge;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Loads a stored draft into the editor. picPaths takes the draft's list, and is cleared when
	 * the draft carries no non-empty list.
	 */
	public final void applyDraft(EditPostDraft draft) {
		// set text
		SpannableString span = TextPraseUtility.addLinks(
				context, draft.configText);
		// Setting the linked span moves the caret to the start, so it is placed back at the end
		// afterwards.
		editText.setText(span);

		int size = editText.getText().toString().length();
		editText.setSelection(size);

		// show visible
		this.visible = draft.getVisible();
		showVisibleLabel(visible);

		// show geo
		this.geo = draft.getGeo();
		this.picPath = draft.imagePic;
		if (draft.imageList != null && draft.imageList.length > 0) {
			this.picPaths = (String[]) draft.imageList.clone();
		} else {
			this.picPaths = null;
		}

		// show picture preview
		if (ImageFileUtils.isValidImage(this.picPath)) {
			if (hasMultiPics()) {
				requestMultiPicLoad(picPaths);
			} else {
				requestPicLoad(picPath);
			}
		} else {
			picImageView.setImageBitmap(null);
			setPicPath(picPath);
			updateHintLabel();
		}

		// reset layout visibility
		if (prefStore.showAddLayout) {
			iconRow.setVisibility(View.VISIBLE);
		} else {
			iconRow.setVisibility(View.INVISIBLE);
		}

		// show coordinate
		if (isGeoValid(geo)) {
			if (!iconRow.isShown()) {
				iconRow.setVisibility(View.VISIBLE);
				saveAddLayoutState();
			}
			showGeoLabel(geo);
		} else {
			// clearGeo also writes the cleared coordinates to prefs, so the stored geo is wiped
			// when a draft has none.
			clearGeo();
		}
	}

	/**
	 * Shows the address only for a valid geo; anything else hides the label and leaves its old
	 * text.
	 */
	public final void showGeoLabel(Geo geo) {
		if (isGeoValid(geo)) {
			// show coordinate
			geoTextView.setText(geo.address);
			if (!geoTextView.isShown()) {
				geoTextView.setVisibility(View.VISIBLE);
			}
		} else {
			geoTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Valid means non-null, latitude and longitude not exactly the string "0", and a non-empty
	 * address. A value such as "0.0" would count as valid.
	 */
	private static boolean isGeoValid(Geo geo) {
		return geo != null && !"0".equals(geo.latitude) && !"0".equals(geo.longitude)
				&& !TextUtils.isEmpty(geo.address);
	}

	/**
	 * Resets the label, the field and the three stored geo keys. The commit runs on the calling
	 * thread.
	 */
	public final void clearGeo() {
		// hide coordinate
		geoTextView.setText("");
		geo = null;
		geoTextView.setVisibility(View.GONE);
		SharedPreferences.Editor editor = prefStore.prefs
				.edit();
		editor.putString("pref_key_geo_longitude", "0");
		editor.putString("pref_key_geo_latitude",
				"0");
		editor.putString("pref_key_geo_address",
				"");
		editor.commit();
	}

	/**
	 * For a to-list type the label is the last option label, ":" and the list name. Otherwise
	 * mapToIndex picks the label. visibleOptionLabels must already be loaded.
	 */
	public final void showVisibleLabel(Visible visible) {
		int index = VisibilityType.mapToIndex(visible.type);
		if (VisibilityType.fromValue(visible.type) == VisibilityType.tpye_to_list) {
			visibilityButton.setText(visibleOptionLabels[visibleOptionLabels.length - 1]
					+ ":" + visible.label);
		} else {
			visibilityButton.setText(visibleOptionLabels[index]);
		}
	}

	/**
	 * Picks one of three header texts: no picture, multiple pictures, or one picture.
	 */
	public final void updateHintLabel() {
		if (TextUtils.isEmpty(picPath)) {
			statusLabel.setText(2131165262);
		} else {
			if (hasMultiPics()) {
				statusLabel.setText(2131165264);
			} else {
				statusLabel.setText(2131165263);
			}
		}
	}

	/**
	 * True only for a non-null, non-empty picPaths; picPath is not checked.
	 */
	public final boolean hasMultiPics() {
		return picPaths != null && picPaths.length > 0;
	}

	/**
	 * The second number is the remainder: total 2 and code 5 show "(2/3)".
	 */
	public final void updateCountLabel(int total, int code) {
		countLabel.setText(String.format("(%d/%d)", total,
				code - total));
	}

	/**
	 * try to send the post content
	 */
	private void sendPost() {
		// Text over maxlength_text is split into numbered text-only posts; anything else goes out
		// as one post with its pictures. Either way, lastPostText is updated so an identical
		// resend is caught by validateContent.
		int delay = 0;
		String content = editText.getText().toString();
		if (StringHelper.byteLength(content) > TextLimit.maxlength_text
				.getValue()) {

			// Two units of each page's allowance are held back. With a limit of 138, a byte length
			// of 300 gives 3 pages.
			int limit = TextLimit.maxlength_text.getValue() - 2;
			// split into numbered pages
			int pageCount = (int) Math
					.ceil((float) StringHelper
							.byteLength(content) / (float) limit);
			// Each page starts with the prefix "n/total)". The prefix is not counted in the page's
			// weight.
			int pageNo = 1;
			StringBuffer prefixText = new StringBuffer();
			prefixText.append(pageNo + "/" + pageCount);
			prefixText.append(")");
			List contents = new ArrayList();
			if (!StringHelper.isBlank(content)) {
				int leftSize = 0;
				int eLeft;
				int eRight;
				int weight = 0;
				int len = content.length();
				// Characters outside the single-byte range count 1 each, and single-byte ones
				// count half, rounded up. When the running count reaches the limit, the current
				// page is closed and the character that reached it starts the next page with
				// counts reset.
				for (int i = 0; i < len; i++) {
					String cur = content.substring(i, i + 1);
					if (cur.matches("[^\\x00-\\xff]")) {
						weight++;
					} else {
						leftSize++;
					}
					int lengthCount = 0 + weight;

					// two single-byte characters count as one
					if (leftSize % 2 != 0) {
						// Example: 5 single-byte characters count as 3, and 4 count as 2.
						eLeft = (leftSize + 1) / 2;
					} else {
						eLeft = leftSize / 2;
					}
					eRight = lengthCount + eLeft;
					if (eRight >= limit) {
						contents.add(prefixText.toString().trim());
						prefixText = new StringBuffer();
						pageNo++;
						prefixText.append(String.valueOf(pageNo) + "/"
								+ pageCount);
						prefixText.append(")");
						prefixText
								.append(content.substring(i, i + 1));
						leftSize = 0;
						weight = 0;
					} else {
						prefixText
								.append(content.substring(i, i + 1));
					}
				}
				contents.add(prefixText.toString().trim());
			}
			// send sequential slips
			int size = contents.size();
			// Pages are queued from last to first. With a timer, each gets scheduledTime plus one
			// more second, so with 3 pages, page 3 goes at +0 s, page 2 at +1 s and page 1 at +2
			// s.
			for (int index = size - 1; index >= 0; index--) {
				PostData data = PostData.create();
				data.setAccessToken(SpeedApp.instance.getAccessToken());
				data.setText((String) contents.get(index));
				data.setVisible(visible);
				data.setGeo(geo);
				if (scheduled) {
					data.setTimer(true);
					data.setPostTime(scheduledTime.longValue() + delay * 1000);
					delay++;
				}
				SpeedActivity.instance.addPost(data);
			}
		} else {
			PostData data = PostData.create();
			data.setAccessToken(SpeedApp.instance.getAccessToken());
			data.setText(content);
			data.setVisible(visible);
			data.setGeo(geo);
			if (!TextUtils.isEmpty(picPath)) {
				if (hasMultiPics()) {
					data.setPicture(picPath);
					data.setImagePaths(picPaths);
					data.setPostType(PostType.post_multi_pic);
				} else {
					data.setPicture(picPath);
					data.setPostType(PostType.post_pic);
				}
			}
			// set timer options
			if (scheduled) {
				data.setTimer(true);
				data.setPostTime(scheduledTime.longValue());
				// A single post whose time has already passed is sent without the timer.
				if (scheduledTime < System.currentTimeMillis()) {
					data.setTimer(false);
				}
			}
			SpeedActivity.instance.addPost(data);
		}
		// Recorded after queuing, so the next check compares against this text.
		PublishPrefs store = prefStore;
		store.lastPostText = content;
		// save content
		SharedPreferences.Editor editor = store.prefs
				.edit();
		editor.putString("pref_key_lastposttext", content);
		editor.commit();
	}

	/**
	 * Positions a toast by hand: y = footer top - header top - toast height + bottomMargin.
	 * Example: 75, 1500 and 120 with a margin of -165 give 1140.
	 */
	public final void showToastAt(String text, int bottomMargin) {
		Toast toast = ToastUtils.makeToast(context.getApplicationContext(),
				text);
		View view = toast.getView();
		ViewUtils.measureView(view);
		int viewHeight = view.getMeasuredHeight();

		Rect rect = new Rect();
		header.getGlobalVisibleRect(rect);
		int topPadding = rect.top;

		footerLayout.getGlobalVisibleRect(rect);
		int bottomPadding = rect.top;

		int yOffset = bottomPadding - topPadding - viewHeight + bottomMargin;
		toast.setGravity(Gravity.TOP, 0, yOffset);
		toast.show();
	}

	/**
	 * Offline, it only shows a long toast placed as in showToastAt without a margin. Online, it
	 * starts one LocationLoader with the given timeout unless a location request is already
	 * pending; LocationCallback gets the loading text.
	 */
	protected final void requestLocation(int timeout) {
		if (!NetworkUtils.isNetworkConnected(context)) {
			Toast toast = ToastUtils.makeToast(context
					.getApplicationContext(), 2131165210,
					Toast.LENGTH_LONG);
			View view = toast.getView();
			ViewUtils.measureView(view);
			int viewHeight = view.getMeasuredHeight();
			Rect rect = new Rect();
			header.getGlobalVisibleRect(rect);
			int topPadding = rect.top;
			footerLayout.getGlobalVisibleRect(rect);
			int bottomPadding = rect.top;
			int yOffset = bottomPadding - topPadding - viewHeight;
			toast.setGravity(Gravity.TOP, 0, yOffset);
			toast.show();
		} else if (!pendingTasks.contains(PENDING_LOCATION)) {
			pendingTasks.add(PENDING_LOCATION);
			String query = context.getResources().getString(2131165266);
			LocationLoader loader = new LocationLoader(
					context, new LocationCallback(this, query));
			loader.setTimeout(timeout);
			loader.run();
		}
	}

	/**
	 * A null result is ignored; otherwise the groups are written through DatabaseManager.
	 */
	private static void saveGroupList(GroupsData data) {
		if (data != null) {
			DatabaseManager.getInstance(SpeedActivity.instance)
					.saveGroups(data.groups);
		}
	}

	/**
	 * Loads the text and pictures of a post into the editor, then starts the send service with the
	 * same data. The editor's visible and geo are left as they were.
	 */
	public final void applyPostData(PostData postData) {
		// set text
		SpannableString span = TextPraseUtility.addLinks(
				context, postData.getText());
		editText.setText(span);
		int size = editText.getText().toString().length();
		editText.setSelection(size);
		this.picPath = postData.getPicture();
		if (postData.imagePaths != null && postData.imagePaths.length > 0) {
			this.picPaths = (String[]) postData.imagePaths.clone();
		} else {
			this.picPaths = null;
		}

		// show picture preview
		if (ImageFileUtils.isValidImage(this.picPath)) {
			if (hasMultiPics()) {
				requestMultiPicLoad(picPaths);
			} else {
				requestPicLoad(picPath);
			}
		} else {
			picImageView.setImageBitmap(null);
			setPicPath(picPath);
			updateHintLabel();
		}

		// start send service
		startSendService(postData);
	}

	/**
	 * Marks the job, shows progress and queues the draft query; the dialog opens in
	 * EVENT_GET_DRAFTS.
	 */
	public final void requestDraftLoad() {
		if (!pendingTasks.contains(ACTIVITY_PENDING_GET_DRAFTS)) {
			pendingTasks.add(ACTIVITY_PENDING_GET_DRAFTS);
			showProgressDialog(2131165199);
			workerHandler.obtainMessage(ACTIVITY_PENDING_GET_DRAFTS).sendToTarget();
		}
	}

	/**
	 * Entry point of the send chain. It starts with the draft save, and EVENT_SAVE_DRAFT moves on
	 * to the check.
	 */
	public final void requestSend() {
		if (!pendingTasks.contains(ACTIVITY_PENDING_SAVE_DRAFT)) {
			pendingTasks.add(ACTIVITY_PENDING_SAVE_DRAFT);
			showProgressDialog(2131165300);
			workerHandler.obtainMessage(
					ACTIVITY_PENDING_SAVE_DRAFT)
					.sendToTarget();
		}
	}

	/**
	 * Queues the text-to-image render; EVENT_LONG_NOTE_RESULT ends the job.
	 */
	public final void requestLongNote() {
		if (!pendingTasks.contains(ACTIVITY_PENDING_LONG_NOTE)) {
			pendingTasks.add(ACTIVITY_PENDING_LONG_NOTE);
			showProgressDialog(2131165302);
			workerHandler.obtainMessage(ACTIVITY_PENDING_LONG_NOTE).sendToTarget();
		}
	}

	/**
	 * Queues a group request whose outcome is shown as a dialog through ACTIVITY_DETAIL_DIALOG.
	 */
	public final void requestDetailLoad() {
		if (!pendingTasks.contains(ACTIVITY_DETAIL_REQUEST)) {
			pendingTasks.add(ACTIVITY_DETAIL_REQUEST);
			// show progress dialog
			showProgressDialog(2131165282);
			workerHandler
					.obtainMessage(ACTIVITY_DETAIL_REQUEST)
					.sendToTarget();
		}
	}

	/**
	 * Looks up the newest image on the worker; the result comes back through
	 * EVENT_GALLERY_IMAGES_TAKEN.
	 */
	void requestLatestImage() {
		if (!pendingTasks.contains(ACTIVITY_PENDING_LATEST_IMAGE)) {
			pendingTasks.add(ACTIVITY_PENDING_LATEST_IMAGE);
			showProgressDialog(2131165199);
			workerHandler.obtainMessage(ACTIVITY_PENDING_LATEST_IMAGE).sendToTarget();
		}
	}

	/**
	 * The array is passed by reference, not copied. While a multi-picture render is pending, later
	 * calls are ignored.
	 */
	public final void requestMultiPicLoad(String[] paths) {
		if (!pendingTasks.contains(ACTIVITY_IMAGE_COUNTS)) {
			pendingTasks.add(ACTIVITY_IMAGE_COUNTS);

			// sent async message
			workerHandler.obtainMessage(
					ACTIVITY_IMAGE_COUNTS, paths)
					.sendToTarget();
		}
	}

	/**
	 * While one picture load is pending, later calls are dropped, including a different path.
	 */
	private void requestPicLoad(String file) {
		if (!pendingTasks.contains(ACTIVITY_PENDING_LOAD_PIC)) {
			pendingTasks.add(ACTIVITY_PENDING_LOAD_PIC);

			// sent async message
			workerHandler.obtainMessage(
					ACTIVITY_PENDING_LOAD_PIC, file)
					.sendToTarget();
		}
	}

	/**
	 * Takes effect only when it runs before the prefs load step reads fromShare.
	 */
	public final void setShareBean(IntentShareBean bean) {
		this.shareBean = bean;
		fromShare = true;
	}

	/**
	 * Persists through prefStore, so it needs the prefs load to have run.
	 */
	public final void setPicPath(String pic) {
		prefStore.savePic(pic);
	}

	public final void setPicPaths(String[] paths) {
		prefStore.savePics(paths);
	}

	/**
	 * Clears only the field; the stored picture stays until the next save.
	 */
	void clearPicPath() {
		picPath = null;
	}

	/**
	 * Persists the given visibility without changing the visible field.
	 */
	public final void saveVisible(Visible param) {
		SharedPreferences.Editor editor = prefStore.prefs
				.edit();
		editor.putInt("pref_key_visible_type", param.type);
		editor.putLong("pref_key_visible_list_id",
				param.listId);
		editor.putString("pref_key_visible_list_id_name",
				param.label);
		editor.commit();
	}

	/**
	 * A null geo writes nothing; use clearGeo to wipe the stored values.
	 */
	public final void saveGeo(Geo geo) {
		PublishPrefs store = prefStore;
		if (geo != null) {
			SharedPreferences.Editor editor = store.prefs
					.edit();
			editor.putString("pref_key_geo_longitude", geo.longitude);
			editor.putString("pref_key_geo_latitude", geo.latitude);
			editor.putString("pref_key_geo_address", geo.address);
			editor.commit();
		}
	}

	/**
	 * Stores View.isShown, which is false whenever the row or any ancestor is not visible.
	 */
	public final void saveAddLayoutState() {
		PublishPrefs store = prefStore;
		boolean shown = iconRow.isShown();
		SharedPreferences.Editor editor = store.prefs.edit();
		editor.putBoolean("pref_key_show_add_layout", shown);
		editor.commit();
	}

	/**
	 * Asks the service for its picture list with command 3108. The pending mark is cleared when
	 * the list comes back through showPicList.
	 */
	protected final void requestPicList() {
		if (!pendingTasks.contains(ACTIVITY_PENDING_PIC_LIST)) {
			pendingTasks.add(ACTIVITY_PENDING_PIC_LIST);
			Intent intent = new Intent(getContext(), EvroDorService.class);
			intent.putExtra("command_key", 3108);
			getContext().startService(intent);
		}
	}

	/**
	 * list must be non-null. An empty list shows a message; otherwise a dimmed dialog holds the
	 * list at 2/5 of the screen height with a transparent line under it.
	 */
	protected final void showPicList(List list) {
		pendingTasks.remove(ACTIVITY_PENDING_PIC_LIST);
		if (list.size() == 0) {
			DialogHelper.showMessageDialog(context, 2131165195,
					resources.getString(2131165271));
		} else {
			pickerView = new PicListView(context, new PostDataItemListener(this, list));
			pickerView.prepareItemView();
			pickerView.addItems(list);
			pickerView.startLoading();
			RelativeLayout layout = new RelativeLayout(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					ScreenUtils.maxPixels * 2 / 5);
			params.topMargin = ScreenUtils.scaleByDensity(8);
			params.bottomMargin = ScreenUtils.scaleByDensity(8);
			pickerView.setPadding(ScreenUtils.scaleByDensity(8), 0,
					ScreenUtils.scaleByDensity(8), 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			pickerView.setId(65297);
			layout.setBackgroundColor(-1250068);
			layout.addView(pickerView, params);
			View line = new View(context);
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			lineParams.addRule(RelativeLayout.BELOW, 65297);
			line.setBackgroundColor(Color.TRANSPARENT);
			layout.addView(line, lineParams);
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
			builder.setTitle(2131165314);
			builder.setView(layout);
			builder.removePadding();
			builder.setNegativeButton(2131165188, new DismissDialogClickListener(this));
			superAlertDialog = builder.show();
			superAlertDialog.setCanceledOnTouchOutside(false);
			superAlertDialog.setOnDismissListener(new PostDataDismissListener(this));
			WindowManager.LayoutParams attrs = superAlertDialog.getWindow().getAttributes();
			attrs.dimAmount = 0.68F;
			superAlertDialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			superAlertDialog.getWindow().setAttributes(attrs);
		}
	}

	/**
	 * Hands the post to the service with command 3109 under the "add_post_data" extra.
	 */
	public final void startSendService(PostData data) {
		Intent intent = new Intent(getContext(), EvroDorService.class);
		intent.putExtra("command_key", 3109);
		intent.putExtra("add_post_data", data);
		getContext().startService(intent);
	}

	protected static void openLongNote() {
		SpeedActivity.instance.showPage(PageType.PAGE_LONGNOTE);
	}

	/**
	 * With groups cached, it clears the pending mark and shows the picker at once. Otherwise it
	 * slides in the loading panel and queues the database load, which may fall through to the
	 * network.
	 */
	public final void refreshPage() {
		if (groupList != null) {
			pendingTasks.remove(PENDING_GROUP_LIST);
			showGroupPicker();
		} else {
			slidingPanel.setTextResId(2131165265);
			showAddLayout();

			Message msg = workerHandler.obtainMessage();
			msg.what = ACTIVITY_PENDING_LOAD_GROUPS;
			workerHandler.sendMessage(msg);
		}
	}

	/**
	 * Places the panel for the current footer state (60dp above the footer under a geo label, 8dp
	 * above the footer with the icon row, 14dp above the toolbar otherwise), then slides and fades
	 * it in over 100 ms. fillAfter keeps it in its end state.
	 */
	final void showAddLayout() {
		if (geoTextView.isShown()) {
			rowParams = (RelativeLayout.LayoutParams) slidingPanel
					.getLayoutParams();
			rowParams.bottomMargin = ScreenUtils.scaleByDensity(60);
			rowParams.addRule(RelativeLayout.ABOVE, 36);
		} else if (iconRow.isShown()) {
			rowParams = (RelativeLayout.LayoutParams) slidingPanel
					.getLayoutParams();
			rowParams.bottomMargin = ScreenUtils.scaleByDensity(8);
			rowParams.addRule(RelativeLayout.ABOVE, 36);
		} else {
			rowParams = (RelativeLayout.LayoutParams) slidingPanel
					.getLayoutParams();
			rowParams.bottomMargin = ScreenUtils.scaleByDensity(14);
			rowParams.addRule(RelativeLayout.ABOVE, 18);
		}
		slidingPanel.setVisibility(View.VISIBLE);
		AnimationSet anim = new AnimationSet(true);
		TranslateAnimation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0F,
				Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1F, 1.0F);
		anim.addAnimation(trans);
		anim.addAnimation(alphaAnimation);
		anim.setFillAfter(true);
		anim.setDuration(100L);
		slidingPanel.startAnimation(anim);
		anim.setAnimationListener(new AnimationEndMessageListener(this));
	}

	/**
	 * Slides the panel out to the left while fading to 0.8 over 100 ms; what happens at the end is
	 * left to HideOnAnimationEndListener.
	 */
	final void hideAddLayout() {
		AnimationSet anim = new AnimationSet(true);
		TranslateAnimation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, -1.0F,
				Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.8F);
		anim.addAnimation(trans);
		anim.addAnimation(alphaAnimation);
		anim.setDuration(100L);
		anim.setAnimationListener(new HideOnAnimationEndListener(this));
		slidingPanel.startAnimation(anim);
	}

	/**
	 * Opens only when no list popup is shown. For a to-list visibility it finds the group whose id
	 * equals visible.listId and checks it; with no match nothing is checked. groupList must be
	 * loaded before this runs.
	 */
	private void showGroupPicker() {
		if (!popupIds.contains(POPUP_LIST)) {
			popupLayout = new RelativeLayout(context);
			popupLayout.setBackgroundColor(Color.WHITE);
			Group group;
			int selIndex = -1;
			int summaries = 0;
			if (visible.type == VisibilityType.tpye_to_list
					.getValue()) {
				int count = groupList.size();
				do {
					if (summaries >= count) {
						break;
					}
					group = (Group) groupList.get(summaries);
					if (group.id == visible.listId.longValue()) {
						// assign selected item
						selIndex = summaries;
						break;
					}
					summaries++;
				} while (true);
			}
			HoloRecycleListView listView = (HoloRecycleListView) inflater
					.inflate(R.layout.dialog_layout_list, null);
			GroupAdapter adapter = new GroupAdapter(
					context, groupList);
			listView.setOnItemClickListener(new GroupItemClickListener(this));
			listView.setAdapter(adapter);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setScrollbarFadingEnabled(false);
			listView.setVerticalScrollBarEnabled(false);

			if (selIndex >= 0) {
				listView.setItemChecked(selIndex, true);
				listView.setSelection(selIndex);
			}
			// set list layout
			rowParams = new RelativeLayout.LayoutParams(
					ScreenUtils.scaleByDensity(400),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			popupLayout.addView(listView, rowParams);
			rowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rowParams.addRule(RelativeLayout.ABOVE, 18);
			rowParams.topMargin = ScreenUtils.scaleByDensity(4);
			listView.setId(POPUP_LIST);
			addPopup(POPUP_LIST,
					popupLayout,
					contentLayout);
			contentLayout.addView(popupLayout, rowParams);
		}
	}

	/**
	 * Builds a popup of two switches and three action rows, anchored at y = bottom. bottom is the
	 * visible frame's bottom unless less than 400dp remains below it. Example at 3x density on
	 * 1920 px with the frame ending at 1776: 144 < 1200, so bottom = 246 + 837 = 1083 and the
	 * height is 837.
	 */
	void showSettingsPopup() {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		Rect rect = new Rect();
		contentLayout.getWindowVisibleDisplayFrame(rect);
		int bottom = rect.bottom;
		if (ScreenUtils.maxPixels - rect.bottom < ScreenUtils.scaleByDensity(400)) {
			bottom = ScreenUtils.scaleByDensity(82)
					+ (ScreenUtils.maxPixels - ScreenUtils.scaleByDensity(82)) / 2;
		}
		int height = ScreenUtils.maxPixels - bottom;
		FrameLayout frameLayout = new FrameLayout(context);
		LinearLayout itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		frameParams.gravity = Gravity.TOP;
		frameParams.leftMargin = ScreenUtils.scaleByDensity(10);
		frameParams.rightMargin = ScreenUtils.scaleByDensity(10);
		frameLayout.addView(itemsLayout, frameParams);
		builder.setView(frameLayout);

		// continuous send switch
		SwitchItemView continuousView = new SwitchItemView(context);
		continuousView.prepareItemView();
		SwitchItem continuousItem = new SwitchItem();
		continuousItem.title = resources.getString(2131165352);
		continuousItem.checked = prefStore.continuousSend;
		continuousView.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		// The switch listeners receive the page, so they can update the flags that prefStore
		// carries.
		continuousItem.listener = new ContinuousSendToggleListener(this);
		continuousView.bind(continuousItem);
		itemsLayout.addView(continuousView);
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View divider1 = new View(context);
		divider1.setBackgroundColor(2131427338);
		itemsLayout.addView(divider1, linearParams);

		// enter key send switch
		SwitchItemView enterKeyView = new SwitchItemView(context);
		enterKeyView.prepareItemView();
		SwitchItem enterKeyItem = new SwitchItem();
		enterKeyItem.title = resources.getString(2131165351);
		enterKeyItem.checked = prefStore.enterKeySend;
		enterKeyView.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		enterKeyItem.listener = new EntryKeySendToggleListener(this);
		enterKeyView.bind(enterKeyItem);
		itemsLayout.addView(enterKeyView);
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View divider2 = new View(context);
		divider2.setBackgroundColor(2131427338);
		itemsLayout.addView(divider2, linearParams);

		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity = Gravity.LEFT;
		TextView topRow = new TextView(context);
		topRow.setGravity(Gravity.LEFT);
		topRow.setTextSize(1, 16.0F);
		topRow.setTextColor(-16777216);
		topRow.setSingleLine();
		topRow.setPadding(ScreenUtils.scaleByDensity(10), ScreenUtils.scaleByDensity(22), 0,
				ScreenUtils.scaleByDensity(22));
		topRow.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		topRow.setText(2131165285);
		topRow.setOnClickListener(new LoginDialogClickListener(this));
		itemsLayout.addView(topRow, linearParams);
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View divider3 = new View(context);
		divider3.setBackgroundColor(2131427338);
		itemsLayout.addView(divider3, linearParams);

		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity = Gravity.LEFT;
		TextView middleRow = new TextView(context);
		middleRow.setGravity(Gravity.LEFT);
		middleRow.setTextSize(1, 16.0F);
		middleRow.setTextColor(-16777216);
		middleRow.setSingleLine();
		middleRow.setPadding(ScreenUtils.scaleByDensity(10), ScreenUtils.scaleByDensity(22), 0,
				ScreenUtils.scaleByDensity(22));
		middleRow.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		middleRow.setText(2131165283);
		middleRow.setOnClickListener(new DismissAndRetryListener(this));
		itemsLayout.addView(middleRow, linearParams);
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View divider4 = new View(context);
		divider4.setBackgroundColor(2131427338);
		itemsLayout.addView(divider4, linearParams);

		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity = Gravity.LEFT;
		TextView bottomRow = new TextView(context);
		bottomRow.setGravity(Gravity.LEFT);
		bottomRow.setTextSize(1, 16.0F);
		bottomRow.setTextColor(-16777216);
		bottomRow.setSingleLine();
		bottomRow.setPadding(ScreenUtils.scaleByDensity(10), ScreenUtils.scaleByDensity(22), 0,
				ScreenUtils.scaleByDensity(22));
		bottomRow.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		bottomRow.setText(2131165284);
		bottomRow.setOnClickListener(new PasteClickListener(this));
		itemsLayout.addView(bottomRow, linearParams);

		superAlertDialog = builder.createCustom();
		superAlertDialog.setCanceledOnTouchOutside(true);
		superAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		superAlertDialog.setOnDismissListener(new NoOpDismissListener(this));
		linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		View divider5 = new View(context);
		divider5.setBackgroundColor(2131427338);
		itemsLayout.addView(divider5, linearParams);

		// place the popup below the visible frame
		WindowManager.LayoutParams attrs = superAlertDialog.getWindow().getAttributes();
		// The popup starts at the left edge and at the computed bottom, at full opacity and full
		// width.
		attrs.x = 0;
		attrs.y = bottom;
		attrs.alpha = 1.0F;
		superAlertDialog.getWindow().setAttributes(attrs);
		superAlertDialog.showMatchWidth();
	}

	void insertMentions(List users) {
		int selectionEnd = editText.getSelectionEnd();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < users.size(); i++) {
			buffer.append("@");
			buffer.append(((User) users.get(i)).screenName);
			buffer.append(" ");
		}
		editText.getText().insert(selectionEnd, buffer.toString());
		String text = editText.getText().toString();
		int newSelectionEnd = editText.getSelectionEnd();
		SpannableString span = TextPraseUtility.addLinks(context, text);
		editText.setText(span);
		editText.setSelection(newSelectionEnd);
	}

	/**
	 * Asks for confirmation only when there is text; EditPageClearListener handles the positive
	 * button.
	 */
	void showTextConfirmDialog() {
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
			builder.setTitle(2131165195);
			builder.setPositiveButton(2131165196, new EditPageClearListener(this));
			builder.setNegativeButton(2131165197, new DismissOnlyClickListener(this));
			builder.setMessage(2131165267);
			HoloAlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Opens a map popup starting 8dp below the icon row's top and running to the screen bottom,
	 * with a close bar over its foot. Each call creates a new MapLocationSource and replaces
	 * locationHelper, which the lifecycle hooks then pause and resume.
	 */
	void showLocationPicker() {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		Rect rect = new Rect();
		iconRow.getGlobalVisibleRect(rect);
		int top = rect.top + ScreenUtils.scaleByDensity(8);
		int height = ScreenUtils.maxPixels - top;
		FrameLayout frameLayout = new FrameLayout(context);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		FrameLayout mapHolder = new FrameLayout(context);
		relativeLayout.addView(mapHolder, rowParams);
		frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		frameParams.gravity = Gravity.CENTER;
		frameLayout.addView(relativeLayout, frameParams);
		builder.setView(frameLayout);
		frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		locationHelper = new MapLocationSource(context, SpeedActivity.savedState);
		locationHelper.setCallback(new EditPageLocationListener(this));
		mapHolder.addView(locationHelper.updateLocation(mapLocation), frameParams);
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				ScreenUtils.scaleByDensity(82));
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView closeView = new TextView(context);
		closeView.setGravity(Gravity.CENTER);
		closeView.setBackgroundResource(R.drawable.dialog_holo_blue_light2);
		closeView.getBackground().setAlpha(153);
		closeView.setTextColor(-9803153);
		closeView.setOnClickListener(new EditPageDismissClickListener(this));
		closeView.setId(65297);
		closeView.setTextSize(1, 20.0F);
		closeView.setText(2131165197);
		relativeLayout.addView(closeView, rowParams);
		locationDialog = builder.createCustom();
		locationDialog.setCanceledOnTouchOutside(true);
		locationDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		locationDialog.setOnDismissListener(new LocationDialogDismissListener(this));
		WindowManager.LayoutParams attrs = locationDialog.getWindow().getAttributes();
		attrs.x = 0;
		attrs.y = top;
		attrs.alpha = 1.0F;
		locationDialog.getWindow().setAttributes(attrs);
		locationDialog.showMatchWidth();
	}

	/**
	 * Decodes picPath to at most screen width, turns it by its EXIF rotation and scales it to
	 * cover the target size, then shows it in a popup. A tall image gets a scroll view; otherwise
	 * it is centered vertically.
	 */
	void showPicPreview() {
		if (!TextUtils.isEmpty(picPath)) {
			String path = picPath;
			int maxWidth = ScreenUtils.minPixels;
			int targetWidth = 720;
			int targetHeight = 720;
			// Reads only the bounds here; decoding is done later by BitmapLoader.decodeScaled.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int rotation = BitmapLoader.getExifRotation(path);
			if (options.outHeight > 0 && options.outWidth > 0) {
				int outWidth;
				int outHeight;
				// Example: a 4000x3000 photo turned 90 degrees counts as 3000x4000. With maxWidth
				// 1080 the sample size is 2, giving 1500x2000, which exceeds 1080, so it is
				// divided by about 1.389 to reach 1080x1440.
				if (rotation % 180 == 0) {
					outWidth = options.outWidth;
					outHeight = options.outHeight;
				} else {
					outWidth = options.outHeight;
					outHeight = options.outWidth;
				}
				int sampleSize;
				if (outWidth > maxWidth) {
					sampleSize = outWidth / maxWidth;
				} else {
					sampleSize = 0;
				}
				if (sampleSize == 0) {
					sampleSize = 1;
				}
				targetWidth = outWidth / sampleSize;
				targetHeight = outHeight / sampleSize;
				if (targetWidth > maxWidth) {
					float ratio = (float) targetWidth / maxWidth;
					targetWidth = (int) (targetWidth / ratio);
					targetHeight = (int) (targetHeight / ratio);
				}
			}
			Bitmap decoded = BitmapLoader.decodeScaled(path, rotation, targetWidth, targetHeight);
			Bitmap.Config config = Bitmap.Config.RGB_565;
			Bitmap preview;
			if (decoded != null) {
				int width = decoded.getWidth();
				int height = decoded.getHeight();
				if (rotation % 180 != 0) {
					// swap width and height
					int sum = width + height;
					// Swaps without a temporary: with sum w+h, height becomes w and then width
					// becomes h.
					height = sum - height;
					width = sum - height;
				}
				// Cover scaling: the width ratio is used unless the height would then fall short,
				// in which case the height ratio is used.
				float scale = (float) targetWidth / width;
				if (height * scale < targetHeight) {
					scale = (float) targetHeight / height;
				}
				// Centers the bitmap in the target, rotates it about the center, then scales it
				// about the center.
				Matrix matrix = new Matrix();
				matrix.postTranslate((targetWidth - decoded.getWidth()) / 2.0F,
						(targetHeight - decoded.getHeight()) / 2.0F);
				matrix.postRotate(rotation, targetWidth / 2.0F, targetHeight / 2.0F);
				matrix.postScale(scale, scale, targetWidth / 2.0F, targetHeight / 2.0F);
				// RGB_565 has no alpha, which halves the memory of ARGB_8888 for the preview.
				preview = Bitmap.createBitmap(targetWidth, targetHeight, config);
				Canvas canvas = new Canvas(preview);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				canvas.drawBitmap(decoded, matrix, paint);
			} else {
				preview = null;
			}
			System.gc();
			if (preview != null) {
				int previewHeight = preview.getHeight();
				ImageView imageView = new ImageView(context);
				imageView.setImageBitmap(preview);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setOnClickListener(new DoubleTapGuardListener(this, imageView));
				HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
				int screenHeight = ScreenUtils.maxPixels;
				FrameLayout frameLayout = new FrameLayout(context);
				// Taller than the screen: the image scrolls inside a translucent black frame
				// padded 48dp top and bottom.
				if (previewHeight > screenHeight) {
					RelativeLayout relativeLayout = new RelativeLayout(context);
					rowParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					ScrollView scrollView = new ScrollView(context);
					scrollView.setFadingEdgeLength(0);
					scrollView.setVerticalFadingEdgeEnabled(false);
					scrollView.setVerticalScrollBarEnabled(false);
					ViewUtils.disableOverScroll(scrollView);
					relativeLayout.addView(scrollView, rowParams);
					FrameLayout background = new FrameLayout(context);
					background.setBackgroundColor(Color.BLACK);
					background.getBackground().setAlpha(45);
					background.setPadding(0, ScreenUtils.scaleByDensity(48), 0,
							ScreenUtils.scaleByDensity(48));
					scrollView.addView(background);
					background.addView(imageView);
					frameParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, screenHeight);
					frameParams.gravity = Gravity.CENTER;
					frameLayout.addView(relativeLayout, frameParams);
				} else {
					frameParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, screenHeight);
					FrameLayout background = new FrameLayout(context);
					background.setBackgroundColor(Color.BLACK);
					background.getBackground().setAlpha(45);
					background.setPadding(ScreenUtils.scaleByDensity(48), 0,
							ScreenUtils.scaleByDensity(48), 0);
					frameLayout.addView(background, frameParams);
					frameParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
					int statusBarHeight = Statebar.getStatusBarHeigth(SpeedActivity.instance);
					// Centers the image below the status bar: with a 1920 screen, a 1440 preview
					// and a 72 status bar, the margin is 204.
					frameParams.topMargin = (screenHeight - previewHeight - statusBarHeight) / 2;
					background.addView(imageView, frameParams);
				}
				builder.setView(frameLayout);
				superAlertDialog = builder.createCustom();
				superAlertDialog.setCanceledOnTouchOutside(true);
				superAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				// The dismiss listener receives the preview bitmap, so it can be released when the
				// popup closes.
				superAlertDialog.setOnDismissListener(new BitmapRecycleListener(this, preview));
				WindowManager.LayoutParams attrs = superAlertDialog.getWindow().getAttributes();
				attrs.x = 0;
				attrs.y = 0;
				attrs.alpha = 0.95F;
				superAlertDialog.getWindow().setAttributes(attrs);
				superAlertDialog.showMatchWidth();
			}
		}
	}

	/**
	 * Confirmation dialog whose positive button goes to ConfirmClickListener; it is not cancelled
	 * by outside taps.
	 */
	void showNoticeDialog() {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		builder.setTitle(2131165195);
		builder.setPositiveButton(2131165196, new ConfirmClickListener(this));
		builder.setNegativeButton(2131165197, new EmptyDialogClickListener(this));
		builder.setMessage(2131165242);
		HoloAlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Delegates to DialogHelper, with separate listeners for removing the image and ignoring the
	 * prompt.
	 */
	void showChoiceDialog() {
		DialogHelper.showChoiceDialog(context, new EditPageRemoveImageListener(this),
				new EditPageIgnoreListener(this));
	}

	/**
	 * Opens the emotion grid at the toolbar's bottom edge, sized to the screen height below that
	 * edge, without dimming.
	 */
	protected final void showEmotionPicker() {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		Rect rect = new Rect();
		toolbarLayout.getGlobalVisibleRect(rect);
		int top = rect.bottom;

		int height = ScreenUtils.maxPixels - top;
		FrameLayout frameLayout = new FrameLayout(context);
		frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height);
		frameParams.gravity = Gravity.CENTER;
		EmotionGrid grid = new EmotionGrid(context);
		grid.prepareItemView();
		grid.setEmotionsChooserListenter(new EmotionSelectListener(this));
		frameLayout.addView(grid, frameParams);
		builder.setView(frameLayout);

		HoloAlertDialog dialog = builder.createCustom();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setOnDismissListener(new EmptyDismissListener(this));

		// set layout absolute position and dimension
		WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
		attrs.x = 0;
		attrs.y = top;
		attrs.alpha = 1.0f;
		dialog.getWindow().setAttributes(attrs);
		dialog.showMatchWidth();
	}

	/**
	 * Offers the pick-picture options, plus a delete entry when a picture is set;
	 * EditPageChoiceListener handles the choice.
	 */
	protected final void showPhotoOptions() {
		String[] menuItems = TextUtils.isEmpty(picPath)
				? getResources().getStringArray(R.array.pref_pick_picture_options)
				: getResources().getStringArray(R.array.pref_pick_picture_options_and_del);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context, R.layout.dialog_layout_list_item, R.id.text1, menuItems);
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		builder.setTitle(resources.getString(2131165236));
		builder.setAdapter(adapter, new EditPageChoiceListener(this));
		builder.setNegativeButton(2131165188, new EditPageNoopListener(this));
		builder.removePadding();
		builder.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Menu built from a string array resource; ClipboardMenuListener handles the chosen row.
	 */
	protected final void showClipboardMenu() {
		String[] items = getResources().getStringArray(2131492870);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				context, R.layout.dialog_layout_list_item, R.id.text1, items);

		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		builder.setTitle(resources.getString(2131165217));
		builder.setAdapter(adapter, new ClipboardMenuListener(this));
		builder.setNegativeButton(2131165219, new IgnoreDialogClickListener(this));
		builder.removePadding();
		builder.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Each opening resets scheduledTime to now; the picker's ScheduleTimeCallback changes it. The
	 * standard dialog layout is reused with its content panel, divider and third button hidden,
	 * and it sits above the toolbar as a popup.
	 */
	@SuppressLint("InflateParams")
	protected final void showSendLayout() {
		if (!popupIds.contains(POPUP_SEND_LAYOUT)) {
			scheduledTime = System.currentTimeMillis();
			LinearLayout sendLayout = (LinearLayout) LayoutInflater.from(
					getContext()).inflate(R.layout.dialog_layout_main, null);
			((TextView) sendLayout.findViewById(R.id.alertTitle)).setText(2131165313);
			Button sendButton = (Button) sendLayout
					.findViewById(R.id.button1);
			Button cancelButton = (Button) sendLayout
					.findViewById(R.id.button2);
			Button removeButton = (Button) sendLayout
					.findViewById(R.id.button3);
			sendButton.setText(2131165187);
			cancelButton.setText(2131165188);
			sendButton.setOnClickListener(new ScheduleToggleClickListener(this));
			cancelButton.setOnClickListener(new ScheduleCancelClickListener(this));
			View timerView = sendLayout.findViewById(R.id.rightdivider);
			((LinearLayout) sendLayout.findViewById(R.id.contentPanel)).setVisibility(View.GONE);
			timerView.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);

			FrameLayout pickerHolder = (FrameLayout) ((FrameLayout) sendLayout
					.findViewById(R.id.customPanel)).findViewById(R.id.custom);
			DateTimePicker dateTimePicker = new DateTimePicker(context);
			dateTimePicker.setChangeListener(new ScheduleTimeCallback(this));
			frameParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			frameParams.gravity = Gravity.CENTER;
			pickerHolder.addView(dateTimePicker, frameParams);
			// set parent
			rowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rowParams.addRule(RelativeLayout.ABOVE, 18);
			rowParams.leftMargin = ScreenUtils.scaleByDensity(18);
			rowParams.rightMargin = ScreenUtils.scaleByDensity(18);
			rowParams.bottomMargin = ScreenUtils.scaleByDensity(4);
			addPopup(POPUP_SEND_LAYOUT,
					sendLayout,
					contentLayout);
			contentLayout.addView(sendLayout, rowParams);
		}
	}

	/**
	 * The row can be collapsed only while no geo label shows; opening it is always allowed. The
	 * expand icon is swapped to match.
	 */
	public final void toggleIconRow() {
		if (iconRow.isShown()) {
			if (!geoTextView.isShown()) {
				iconRow.setVisibility(View.INVISIBLE);
				leftmostButton.setIconResource(R.drawable.ic_expand_more_black_24dp);
			}
		} else {
			iconRow.setVisibility(View.VISIBLE);
			leftmostButton.setIconResource(R.drawable.ic_expand_less_black_24dp);
		}
	}

	/**
	 * The editor is disabled before the mentions page opens; the chosen users come back through
	 * ListLoadedListener.
	 */
	protected final void openMentions() {
		// disable text filed
		editText.setEnabled(false);
		// open mentions page
		((UserPickerPage) SpeedActivity.instance.showPage(PageType.PAGE_MENTIONS))
				.setSelectionCallback(new ListLoadedListener(this));
	}

	/**
	 * Same pattern as openMentions: the editor is disabled, and the chosen images arrive through
	 * ImageArrayCallback.
	 */
	public final void openGallery() {
		editText.setEnabled(false);
		// open gallery page
		((HistoryPage) SpeedActivity.instance.showPage(PageType.PAGE_GALLERY))
				.setSelectionListener(new ImageArrayCallback(this));
	}

	/**
	 * With a geo label shown, it asks before clearing; otherwise it starts a location request with
	 * a timeout of 120.
	 */
	protected final void confirmClearGeo() {
		if (geoTextView.isShown()) {
			HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(
					context);
			builder.setTitle(2131165195);
			builder.setPositiveButton(2131165196, new EditPageDialogClickListener(this));
			builder.setNegativeButton(2131165197, new EditPageCancelListener(this));
			builder.setMessage(2131165280);
			HoloAlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			requestLocation(120);
		}
	}

	/**
	 * Lists every visibility label except the last, which removeLastItem drops and
	 * showVisibleLabel uses as the to-list prefix. An extra footer row follows, and the current
	 * type's row is checked when mapToIndex returns 0 or more.
	 */
	protected final void showVisibilityList() {
		if (!popupIds.contains(POPUP_LIST)) {
			popupLayout = new RelativeLayout(context);
			popupLayout.setBackgroundColor(Color.WHITE);
			// show visible list
			int index = VisibilityType.mapToIndex(visible.type);

			HoloRecycleListView listView = (HoloRecycleListView) inflater
					.inflate(R.layout.dialog_layout_list, null);
			CheckedTextView extraItem = (CheckedTextView) inflater
					.inflate(2130903049, null);
			extraItem.setText(2131165235);
			listView.addFooterView(extraItem);
			List labelList = Arrays.asList(visibleOptionLabels);
			SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, labelList);
			listView.setOnItemClickListener(new SourceTypeItemClickListener(this));
			listView.setAdapter(adapter);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setScrollbarFadingEnabled(false);
			listView.setVerticalScrollBarEnabled(false);
			if (index >= 0) {
				listView.setItemChecked(index, true);
				listView.setSelection(index);
			}

			adapter.removeLastItem();
			adapter.notifyDataSetChanged();
			rowParams = new RelativeLayout.LayoutParams(
					ScreenUtils.scaleByDensity(400),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			popupLayout.addView(listView, rowParams);
			rowParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rowParams.addRule(RelativeLayout.ABOVE, 18);
			rowParams.topMargin = ScreenUtils.scaleByDensity(4);
			listView.setId(POPUP_LIST);
			addPopup(POPUP_LIST,
					popupLayout, contentLayout);
			contentLayout.addView(popupLayout, rowParams);
		}
	}

}
