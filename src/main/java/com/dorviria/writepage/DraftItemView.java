/*
 * One row of the draft list, built entirely in code. prepareItemView creates the view tree and
 * caches the time format. bind must come after it, because it fills those views from a DraftItem:
 * the index and image hint, the thumbnail and image count, the quoted text, the formatted creation
 * time, and the author's name and avatar when SpeedApp knows the user. The two action buttons
 * forward the row's position to the item's DraftItemActionListener: rightButton goes through
 * FirstActionClickListener to onSecondaryAction, and leftButton goes through
 * SecondActionClickListener to onPrimaryAction.
 */
package com.dorviria.writepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.shareresdata.User;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.TabButton;
import image.BorderedBitmapProcessor;
import image.RoundedCropProcessor;
import app.imageload.NetworkImageView;
import app.imageload.StatusItem;
import app.util.DateUtils;

@SuppressLint("ResourceAsColor")
public final class DraftItemView extends LinearLayout implements
		BindableItemView {

	private RelativeLayout actionBar;

	/**
	 * Set by bind and read by the button listeners at click time, so a reused view reports the
	 * position of the item it last bound.
	 */
	int position;

	/**
	 * The item last bound; bind copies its listener into the listener field below.
	 */
	private DraftItem draft;

	private TextView timeView;

	private TextView indexView;

	private TextView contentView;

	private TextView imageCountView;

	private NetworkImageView imageView;

	private TextView nameView;

	private NetworkImageView avatarView;

	String publicLabel, friendsLabel, privateLabel;

	/**
	 * Copied from the bound DraftItem on each bind; the click listeners reach the callbacks only
	 * through this field.
	 */
	DraftItemActionListener listener;

	final DraftListView owner;

	public DraftItemView(DraftListView parent, Context context) {
		super(context);
		owner = parent;
	}

	boolean selected = false;

	@Override
	public final int getPosition() {
		return position;
	}

	private TabButton leftButton;

	private TabButton rightButton;

	/**
	 * Loaded in prepareItemView and used as the String.format pattern in bind, so bind depends on
	 * prepareItemView having run.
	 */
	String timeFormat;

	/**
	 * Leaves this view unchanged; it only posts index and size to the app's looper thread.
	 */
	@Override
	public final void setSize(final int index, final int size) {
		SpeedApp.instance.getLooperThread().postProgress(index, size);
	}

	@Override
	public final void bind(ListItem data, int index, int size) {
		// Stored first because the index label, the image loads and the button listeners all use
		// it.
		position = index;
		draft = (DraftItem) data;
		listener = draft.listener;
		// There are three cases. With no imagePic, the no-image hint shows and both image views
		// are hidden. With imagePic and a non-empty imageList, the multi-image hint and the count
		// show. With imagePic alone, the single-image hint shows.
		if (TextUtils.isEmpty(draft.draft.imagePic)) {
			String hint = getResources().getString(
					R.string.layout_edit_text_image_hint_no_image);
			// The shown number is one-based: position 0 gives "No.1:" followed by the hint.
			indexView.setText(String.format("No.%d:%s", position + 1, hint));
			imageView.setVisibility(View.GONE);
			imageCountView.setVisibility(View.GONE);
		} else {
			// A null imageList and an empty one both fall to the single-image case.
			if (draft.draft.imageList != null && draft.draft.imageList.length > 0) {
				String hint = getResources().getString(
						R.string.layout_edit_text_image_hint_multi_image);
				indexView.setText(String.format("No.%d:%s", position + 1, hint));
				imageCountView.setVisibility(View.VISIBLE);
				String multiImageCountFormat = getResources().getString(
						R.string.layout_edit_text_multi_image_info_count);
				// The count format receives imageList.length, for example 3 for three images.
				String multiImageCount = String.format(multiImageCountFormat,
						draft.draft.imageList.length);
				imageCountView.setText(multiImageCount);
			} else {
				String hint = getResources().getString(
						R.string.layout_edit_text_image_hint_single_image);
				indexView.setText(String.format("No.%d:%s", position + 1, hint));
				imageCountView.setVisibility(View.GONE);
			}
			imageView.setVisibility(View.VISIBLE);
			// StatusItem carries the image url together with the row's position and the list size.
			imageView.load(new StatusItem(draft.draft.imagePic, position, size));
		}
		// The draft text is shown wrapped in double quotes.
		contentView.setText("\"" + draft.draft.configText + "\"");
		timeView.setText(String.format(timeFormat,
				DateUtils.formatDateTimeCalendar(draft.draft.createTime)));
		// Fresh listeners are attached on every bind; they read position and listener from this
		// view only when clicked.
		rightButton.setOnClickListener(new FirstActionClickListener(this));
		leftButton.setOnClickListener(new SecondActionClickListener(this));
		setOnLongClickListener(new DraftItemLongClickListener(this));
		// The author is looked up from the draft's extraData. When none is found, the name and
		// avatar are hidden, so no earlier item's author stays visible.
		User user = SpeedApp.instance.getUser(draft.draft.extraData);
		if (user != null) {
			nameView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);
			nameView.setText(user.screenName);
			avatarView.load(new StatusItem(user.profileImageUrl, position, size));
		} else {
			nameView.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void prepareItemView() {
		// Strings are read once per view here; bind uses timeFormat as its format pattern.
		timeFormat = getResources().getString(R.string.draft_time_format);
		publicLabel = getResources().getString(R.string.edit_share_type_public);
		friendsLabel = getResources()
				.getString(R.string.edit_share_type_friend);
		privateLabel = getResources().getString(R.string.edit_share_type_self);

		// The single-item background is applied to the whole row.
		this.setBackgroundResource(R.drawable.settings_list_item_single_background);
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout root = new LinearLayout(getContext());
		// These margins inset the whole content column from the row's edges.
		layoutParams.setMargins(ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(8), ScreenUtils.scaleByDensity(18),
				ScreenUtils.scaleByDensity(8));
		// The later setOrientation call leaves root vertical: user row, text, image row, time,
		// then the action bar.
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setOrientation(LinearLayout.VERTICAL);
		this.addView(root, layoutParams);

		LinearLayout.LayoutParams userInfoLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		userInfoLayoutParams.weight = 0;
		// User row: the avatar sits at the left, the name to its right aligned with the avatar's
		// top, and the index label at the far right.
		RelativeLayout userInfoLayout = new RelativeLayout(getContext());
		root.addView(userInfoLayout, userInfoLayoutParams);

		RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		avatarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		avatarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		avatarView = new NetworkImageView(getContext());
		// Ids resolve only within one RelativeLayout. nameView refers to 65317 here, and imageView
		// reuses 65317 inside imageLayout, where the count view refers to it.
		avatarView.setId(65317);
		// The avatar is cropped to a rounded square of scaleByDensity(60) on each side.
		avatarView.setProcessor(new RoundedCropProcessor(ScreenUtils
				.scaleByDensity(60), ScreenUtils.scaleByDensity(60)));
		userInfoLayout.addView(avatarView, avatarLayoutParams);

		RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameLayoutParams.addRule(RelativeLayout.RIGHT_OF, 65317);
		nameLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 65317);
		nameLayoutParams.leftMargin = ScreenUtils.scaleByDensity(12);
		nameView = new TextView(getContext());
		nameView.setId(65318);
		nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameView.setTextColor(Color.BLACK);
		userInfoLayout.addView(nameView, nameLayoutParams);

		RelativeLayout.LayoutParams indexLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		indexLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		indexLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		indexView = new TextView(getContext());
		indexView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		indexView.setTextColor(Color.BLACK);
		userInfoLayout.addView(indexView, indexLayoutParams);

		LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		textLayoutParams.topMargin = ScreenUtils.scaleByDensity(18);
		contentView = new TextView(getContext());
		contentView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		contentView.setTextColor(Color.BLACK);
		root.addView(contentView, textLayoutParams);

		// Image row: the thumbnail sits at the left with the count text to its right. Both start
		// hidden until bind shows them.
		RelativeLayout imageLayout = new RelativeLayout(getContext());
		LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		imageLayoutParams.weight = 1;
		root.addView(imageLayout, imageLayoutParams);

		RelativeLayout.LayoutParams leftImageLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageView = new NetworkImageView(getContext());
		imageView.setId(65317);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// ScreenUtils.getMinPixels is passed to the border processor that draws the thumbnail.
		imageView.setProcessor(new BorderedBitmapProcessor(ScreenUtils
				.getMinPixels()));
		imageView.setAdjustViewBounds(true);
		imageView.setVisibility(View.GONE);
		imageLayout.addView(imageView, leftImageLayoutParams);

		RelativeLayout.LayoutParams rightImageLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, 65317);
		rightImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imageCountView = new TextView(getContext());
		imageCountView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		imageCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		imageCountView.setTextColor(Color.BLACK);
		imageCountView.setVisibility(View.GONE);
		imageCountView.setSingleLine();
		imageLayout.addView(imageCountView, rightImageLayoutParams);

		LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		timeLayoutParams.topMargin = ScreenUtils.scaleByDensity(18);
		timeLayoutParams.weight = 1;
		timeView = new TextView(getContext());
		timeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		timeView.setTextColor(Color.BLACK);
		root.addView(timeView, timeLayoutParams);

		// Action bar: rightButton is pinned right with id 65281, a gray divider with id 65282 sits
		// left of it, and leftButton sits left of the divider.
		LinearLayout.LayoutParams actionBarLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ScreenUtils.scaleByDensity(82));
		actionBarLayoutParams.topMargin = ScreenUtils.scaleByDensity(18);
		actionBarLayoutParams.weight = 1;
		actionBar = new RelativeLayout(getContext());
		root.addView(actionBar, actionBarLayoutParams);

		RelativeLayout.LayoutParams buttonOneLayoutParams = new RelativeLayout.LayoutParams(
				ScreenUtils.scaleByDensity(86),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		buttonOneLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButton = new TabButton(getContext());
		rightButton.setId(65281);
		// setMinimumWidth takes raw pixels, unlike the scaled 86 used for the button's width.
		rightButton.setMinimumWidth(82);
		rightButton.setIconResource(R.drawable.panel_edit);
		actionBar.addView(rightButton, buttonOneLayoutParams);

		// A width of 1 is in raw pixels, giving a one-pixel divider line.
		RelativeLayout.LayoutParams middleLineLayoutParams = new RelativeLayout.LayoutParams(
				1, RelativeLayout.LayoutParams.MATCH_PARENT);
		middleLineLayoutParams.addRule(RelativeLayout.LEFT_OF, 65281);
		middleLineLayoutParams.rightMargin = ScreenUtils.scaleByDensity(3);
		middleLineLayoutParams.leftMargin = ScreenUtils.scaleByDensity(3);
		final TextView middleLine = new TextView(getContext());
		middleLine.setId(65282);
		// The top and bottom margins keep the divider shorter than the bar's full height.
		middleLineLayoutParams.topMargin = ScreenUtils.scaleByDensity(15);
		middleLineLayoutParams.bottomMargin = ScreenUtils.scaleByDensity(15);
		middleLine.setBackgroundColor(Color.GRAY);
		actionBar.addView(middleLine, middleLineLayoutParams);

		RelativeLayout.LayoutParams buttonTwoLayoutParams = new RelativeLayout.LayoutParams(
				ScreenUtils.scaleByDensity(86),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		buttonTwoLayoutParams.addRule(RelativeLayout.LEFT_OF, 65282);
		leftButton = new TabButton(getContext());
		leftButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
				ScreenUtils.scaleByDensity(6), 0);
		leftButton.setMinimumWidth(82);
		leftButton.setIconResource(R.drawable.panel_delete);
		actionBar.addView(leftButton, buttonTwoLayoutParams);
	}

}
