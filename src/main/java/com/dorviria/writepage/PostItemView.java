/*
 * Renders one queued post as a list row and keeps it current as sending progresses.
 * prepareItemView builds the whole view tree once and loads the format strings, so it has to run
 * before bind, which dereferences those fields. bind fills the row from a PostItemData for a
 * position: post type, picture, send state, timer countdown, token times and user details.
 * Afterwards updateItem refreshes just the send state from fresh PostData, and updateCountdown
 * redraws the timer text. The click listeners read position and listener back from this view at
 * tap time.
 */
package com.dorviria.writepage;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.imageload.NetworkImageView;
import app.imageload.StatusItem;
import app.util.DateUtils;
import app.util.DigitUtils;
import com.dorviria.evrodor.SpeedApp;
import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharecore.AccessTokenChecker;
import com.jalnenia.shareresdata.User;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.LoadingView;
import com.dralenex.widget.TabButton;
import image.BorderedBitmapProcessor;
import image.RoundedCropProcessor;
import social.enums.PostType;

import java.text.DecimalFormat;
import java.util.Calendar;
import com.dorviria.evrodor.R;

@SuppressLint("ResourceAsColor")
public final class PostItemView extends LinearLayout implements BindableItemView {
	/**
	 * Shown only while a post is sending; updateStatus hides it for every other state.
	 */
	private LoadingView progressView;

	private TextView pictureCountText;
	private TextView statusText;
	private TextView contentText;
	private TextView indexText;
	private TextView infoText1;
	private TextView infoText2;

	private RelativeLayout actionLayout;
	private TabButton deleteButton;
	private TabButton resendButton;
	private TextView countdownText;
	private TextView timeText;
	private ImageView flagIcon;

	private NetworkImageView pictureView;
	private NetworkImageView avatarView;
	private TextView nicknameText;
	private TextView sourceText;

	/**
	 * Package-private so ToggleTimeClickListener can show or hide them.
	 */
	TextView createTimeText, expireTimeText;

	/**
	 * Format strings read in prepareItemView and filled in bind.
	 */
	String startTimeFormat, endTimeFormat, repostFormat, timeLabel;

	/**
	 * Set on each bind; delete and resend taps report this value.
	 */
	int position;
	private PostItemData item;

	/**
	 * Copied from the bound item so the click listeners can reach it.
	 */
	PostItemListener listener;
	boolean dirty = false;
	final PicListView owner;
	private String countdownFormat;

	public PostItemView(PicListView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * Resets every state-dependent view to its default before the switch, because a reused row may
	 * still show the last item's state; each case then turns on only what it needs.
	 */
	private void updateStatus() {

		// Paint.setFlags replaces all flags, so this also clears a strike-through left by a failed
		// item.
		indexText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
		indexText.setTextColor(0xff000000);

		infoText1.setVisibility(View.GONE);
		infoText2.setVisibility(View.GONE);

		progressView.setVisibility(View.GONE);
		actionLayout.setVisibility(View.VISIBLE);

		switch (item.data.sendState) {
		case notsend:
			statusText.setText(R.string.pitem_default);
			break;
		case postStart:
			statusText.setText(R.string.pitem_notsend);
			break;
		case posting:
			// While sending, the loading view shows the post's extraInfo.
			progressView.setVisibility(View.VISIBLE);
			statusText.setText(R.string.pitem_sending);
			progressView.setText(item.data.extraInfo);
			break;
		case sendfailed:
			// Failed posts get a struck-through index and the two error lines with code and
			// message.
			indexText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			infoText1.setVisibility(View.VISIBLE);
			infoText2.setVisibility(View.VISIBLE);
			infoText1.setText(getResources().getString(R.string.pitem_error_code) + ":"
					+ item.data.failedErrCode);
			infoText2.setText(getResources().getString(R.string.pitem_error_msg) + ":"
					+ item.data.failedErrMsg);
			statusText.setText(R.string.pitem_failed);
			break;
		case sendsuccess:
			statusText.setText(R.string.pitem_success);
			// Hiding the action row on success also hides the index text, which lives inside it.
			actionLayout.setVisibility(View.GONE);
			break;
		// Any other state gets the same label as notsend.
		default:
			statusText.setText(R.string.pitem_default);
			break;
		}
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setSize(int width, int height) {
		// This goes to the app-wide looper thread, not just this row.
		SpeedApp.instance.getLooperThread().postProgress(width, height);
	}

	@Override
	public void bind(ListItem item, int position, int scrollState) {

		// Position and item are stored first because updateStatus and updateCountdown read them.
		this.position = position;
		this.item = (PostItemData) item;

		this.listener = this.item.listener;

		// Text posts hide the picture; multi-picture posts also show the image count; other types
		// show one picture without a count.
		if (this.item.data.postType == PostType.post_text) {
			String postType = getResources().getString(R.string.pitem_post_type1);
			// Positions are zero-based, so position 0 reads No.1.
			indexText.setText(String.format("No.%d:%s", this.position + 1, postType));
			pictureView.setVisibility(View.GONE);
			pictureCountText.setVisibility(View.GONE);
		} else {
			if (this.item.data.postType == PostType.post_multi_pic) {
				String postType = getResources().getString(R.string.pitem_post_type3);
				indexText.setText(String.format("No.%d:%s", this.position + 1, postType));
				pictureCountText.setVisibility(View.VISIBLE);
				pictureCountText.setText(String.format(
						getResources().getString(R.string.pitem_pic_count),
						this.item.data.imagePaths.length));

			} else {
				String postType = getResources().getString(R.string.pitem_post_type2);
				indexText.setText(String.format("No.%d:%s", this.position + 1, postType));
				pictureCountText.setVisibility(View.GONE);
			}
			pictureView.setVisibility(View.VISIBLE);
			// The load request carries the position and scroll state along with the picture.
			pictureView
					.load(new StatusItem(this.item.data.getPicture(), this.position, scrollState));
		}

		updateStatus();

		if (this.item.data.isTimer) {
			flagIcon.setVisibility(View.VISIBLE);
		} else {
			flagIcon.setVisibility(View.GONE);
		}
		// Shows or hides the countdown for the newly bound item right away.
		updateCountdown();

		contentText.setText("\"" + this.item.data.getText() + "\"");
		// createTime is formatted directly as milliseconds, while the token's bindTime below is in
		// seconds and is multiplied by 1000 first.
		timeText.setText(String.format(timeLabel,
				DateUtils.formatDateTimeCalendar(this.item.data.createTime)));
		createTimeText.setText(String.format(startTimeFormat, DateUtils
				.formatDateTimeCalendar(this.item.data.getAccessToken().bindTime * 1000)));
		// The expiry is bindTime plus expiresIn, both in seconds, then converted to ms. For
		// example, (1,000 + 3,600) * 1000 = 4,600,000.
		expireTimeText
				.setText(String.format(endTimeFormat, DateUtils
						.formatDateTimeCalendar((this.item.data.getAccessToken().bindTime + this.item.data
								.getAccessToken().expiresIn) * 1000)));

		// Error lines are filled for every item; updateStatus above decides whether they are
		// visible.
		infoText1.setText(getResources().getString(R.string.pitem_error_code) + ":"
				+ this.item.data.failedErrCode);
		infoText2.setText(getResources().getString(R.string.pitem_error_msg) + ":"
				+ this.item.data.failedErrMsg);

		// Fresh listeners are set on each bind; they look up position and listener from this view
		// when tapped.
		deleteButton.setOnClickListener(new DeleteClickListener(this));

		resendButton.setOnClickListener(new ResendClickListener(this));

		// Long presses on the row are consumed and do nothing.
		setOnLongClickListener(new ConsumeLongClickListener(this));

		// An expired token shows the source as red struck-through repost text and forces both time
		// lines visible; otherwise the source shows the app name and the time lines keep their
		// current visibility.
		if (AccessTokenChecker.isExpired(this.item.data.getAccessToken())) {
			sourceText.setTextColor(0xffff0000);
			sourceText.setText(String.format(repostFormat, this.item.data.getConstants().appName));
			sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			createTimeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			expireTimeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			expireTimeText.setTextColor(0xffff0000);
			createTimeText.setTextColor(0xffff0000);
			expireTimeText.setVisibility(View.VISIBLE);
			createTimeText.setVisibility(View.VISIBLE);
		} else {
			sourceText.setText(this.item.data.getConstants().appName);
			// ANTI_ALIAS_FLAG alone replaces any strike-through set while bound to an expired
			// item.
			sourceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			expireTimeText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			createTimeText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			sourceText.setTextColor(0xff000000);
			expireTimeText.setTextColor(0xff000000);
			createTimeText.setTextColor(0xff000000);
		}

		// The user is looked up by the token's uid; when getUser returns null, the nickname and
		// avatar are hidden.
		User weiboUser = SpeedApp.instance.getUser(this.item.data.getAccessToken().uid);
		if (weiboUser != null) {
			nicknameText.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);
			nicknameText.setText(weiboUser.screenName);
			avatarView.load(new StatusItem(weiboUser.profileImageUrl, this.position, scrollState));

		} else {
			nicknameText.setVisibility(View.GONE);
			avatarView.setVisibility(View.GONE);
		}

	}

	/**
	 * Copies only sendState, extraInfo and the error code and message into the bound PostData,
	 * then redraws the status; other fields are left as they were. Does nothing before the first
	 * bind.
	 */
	public void updateItem(PostData data) {
		if (this.item != null) {
			this.item.data.sendState = data.sendState;
			this.item.data.extraInfo = data.extraInfo;
			this.item.data.failedErrCode = data.failedErrCode;
			this.item.data.failedErrMsg = data.failedErrMsg;
			updateStatus();
		}
	}

	/**
	 * Only timer posts show the countdown, with the scheduled time on the first line and the time
	 * left on the second; other posts, and an unbound row, hide it.
	 */
	public void updateCountdown() {
		if (this.item != null && this.item.data.isTimer) {
			String postTimeText = DateUtils.formatDateTimeCalendar(this.item.data.postTime);

			// remaining time until the scheduled post, as minutes and seconds
			Long postTime = this.item.data.postTime;
			// Now is cut to whole seconds, so remaining is postTime minus a second boundary.
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(System.currentTimeMillis());
			now.set(Calendar.MILLISECOND, 0);
			long remaining = postTime - now.getTimeInMillis();
			// Integer division trims to whole seconds: 125,400 ms gives 125 seconds, so 2 minutes
			// and 5 seconds.
			int totalSeconds = (int) (remaining / 1000L);
			// Absolute values keep minutes and seconds non-negative once the time has passed.
			int minutes = Math.abs(totalSeconds) / 60;
			int seconds = Math.abs(totalSeconds) - minutes * 60;
			boolean longEnough = DigitUtils.isDigitsOfLength(String.valueOf(totalSeconds), 2);
			String secondsText = !longEnough
					? new DecimalFormat(DigitUtils.zeros(2)).format(seconds)
					: String.valueOf(seconds);
			String running = String.format(countdownFormat, minutes, secondsText);
			// Once postTime is reached or passed, the text is the format filled with "00" and "00"
			// in place of the running values.
			String countdown = remaining <= 0L ? String.format(countdownFormat, "00", "00") : running;

			countdownText.setText(String.format(
					"%s\n%s",
					postTimeText,
					countdown));
			countdownText.setVisibility(View.VISIBLE);

		} else {
			countdownText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the bound post's postId, or -1 when nothing has been bound yet.
	 */
	public int getDataIndex() {
		return this.item != null ? this.item.data.postId : -1;
	}

	/**
	 * Builds the row once. A vertical container with margins holds, top to bottom, the user
	 * header, the loading view, the countdown, the quoted content, the picture block, the two
	 * error lines, the timestamp, the token start and end lines, and the action row. Format
	 * strings are read here because bind and updateCountdown use them.
	 */
	@Override
	public final void prepareItemView() {
		timeLabel = getResources().getString(R.string.pitem_timestamp);
		startTimeFormat = getResources().getString(R.string.pitem_start_time);
		endTimeFormat = getResources().getString(R.string.pitem_end_time);
		repostFormat = getResources().getString(R.string.pitem_repost_format);

		setBackgroundResource(R.drawable.draft_item_bg);

		countdownFormat = getResources().getString(R.string.pitem_countdown_format);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

		LinearLayout container = new LinearLayout(this.getContext());

		params.setMargins(ScreenUtils.scaleByDensity(18), ScreenUtils.scaleByDensity(8),
				ScreenUtils.scaleByDensity(18), ScreenUtils.scaleByDensity(8));

		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setOrientation(LinearLayout.VERTICAL);

		this.addView(container, params);

		// weibo user
		{
			// User header: avatar at left, nickname to its right, source below the nickname,
			// status at the far right with the timer flag just left of it.
			params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
			params.weight = 0;

			RelativeLayout layout = new RelativeLayout(this.getContext());
			container.addView(layout, params);
			RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
					WRAP_CONTENT);
			sparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			avatarView = new NetworkImageView(this.getContext());
			// PIC_VIEW_ID is also given to pictureView, but each sits in its own RelativeLayout
			// and relative rules resolve ids among siblings, so the two do not clash.
			avatarView.setId(PIC_VIEW_ID);
			avatarView.setProcessor(new RoundedCropProcessor(ScreenUtils.scaleByDensity(60),
					ScreenUtils.scaleByDensity(60)));

			layout.addView(avatarView, sparams);

			sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			sparams.addRule(RelativeLayout.RIGHT_OF, PIC_VIEW_ID);
			sparams.addRule(RelativeLayout.ALIGN_TOP, PIC_VIEW_ID);
			sparams.leftMargin = ScreenUtils.scaleByDensity(12);
			nicknameText = new TextView(this.getContext());
			nicknameText.setId(NICK_VIEW_ID);
			nicknameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			nicknameText.setTextColor(0xff000000);
			layout.addView(nicknameText, sparams);

			sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			sparams.topMargin = ScreenUtils.scaleByDensity(5);
			sparams.addRule(RelativeLayout.BELOW, NICK_VIEW_ID);
			sparams.addRule(RelativeLayout.ALIGN_LEFT, NICK_VIEW_ID);
			sourceText = new TextView(this.getContext());
			sourceText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			sourceText.setTextColor(0xff000000);
			// Tapping the source toggles the token start and end lines.
			sourceText.setOnClickListener(new ToggleTimeClickListener(this));
			layout.addView(sourceText, sparams);

			sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			sparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			statusText = new TextView(this.getContext());
			statusText.setId(STATUS_ID);
			statusText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			statusText.setTextColor(0xff000000);
			layout.addView(statusText, sparams);

			sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			sparams.addRule(RelativeLayout.LEFT_OF, STATUS_ID);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			sparams.rightMargin = ScreenUtils.scaleByDensity(5);
			flagIcon = new ImageView(this.getContext());
			flagIcon.setImageResource(R.drawable.img_timer);
			// Hidden until bind sees a timer post.
			flagIcon.setVisibility(View.GONE);
			layout.addView(flagIcon, sparams);

		}

		// The loading view and the countdown share these params and are right-aligned.
		params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		params.weight = 0;

		progressView = new LoadingView(this.getContext());
		progressView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		progressView.setTextColor(0xff000000);
		progressView.setVisibility(View.GONE);
		container.addView(progressView, params);

		countdownText = new TextView(this.getContext());
		countdownText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		countdownText.setTextColor(0xff000000);
		countdownText.setVisibility(View.GONE);
		container.addView(countdownText, params);

		params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		params.weight = 1;

		contentText = new TextView(this.getContext());
		contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		contentText.setTextColor(0xff000000);
		container.addView(contentText, params);

		{
			// Picture block: the picture at left with the image count beside it; bind shows or
			// hides both by post type.
			RelativeLayout layout = new RelativeLayout(this.getContext());
			params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
			params.weight = 1;
			container.addView(layout, params);

			RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT,
					WRAP_CONTENT);
			sparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			pictureView = new NetworkImageView(this.getContext());
			pictureView.setId(PIC_VIEW_ID);
			pictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			pictureView
					.setProcessor(new BorderedBitmapProcessor(ScreenUtils.getMinPixels()));
			pictureView.setAdjustViewBounds(true);
			pictureView.setVisibility(View.GONE);
			layout.addView(pictureView, sparams);

			sparams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
			sparams.addRule(RelativeLayout.RIGHT_OF, PIC_VIEW_ID);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			pictureCountText = new TextView(this.getContext());
			pictureCountText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			pictureCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			pictureCountText.setTextColor(0xff000000);
			pictureCountText.setVisibility(View.GONE);
			pictureCountText.setSingleLine();
			layout.addView(pictureCountText, sparams);
		}

		// The error lines are red and sized only to their text.
		params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params.weight = 0;
		infoText1 = new TextView(this.getContext());
		infoText1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		infoText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		infoText1.setTextColor(0xffff0000);
		container.addView(infoText1, params);

		infoText2 = new TextView(this.getContext());
		infoText2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		infoText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		infoText2.setTextColor(0xffff0000);
		container.addView(infoText2, params);

		params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params.topMargin = ScreenUtils.scaleByDensity(18);
		params.weight = 1;

		timeText = new TextView(this.getContext());
		timeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		timeText.setTextColor(0xff000000);
		container.addView(timeText, params);

		params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		params.topMargin = ScreenUtils.scaleByDensity(5);
		params.weight = 1;

		// Both token time lines start hidden; the source toggle or an expired token shows them.
		createTimeText = new TextView(this.getContext());
		createTimeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		createTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		createTimeText.setTextColor(0xff000000);
		createTimeText.setVisibility(View.GONE);
		container.addView(createTimeText, params);

		expireTimeText = new TextView(this.getContext());
		expireTimeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		expireTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		expireTimeText.setTextColor(0xff000000);
		expireTimeText.setVisibility(View.GONE);
		container.addView(expireTimeText, params);
		{
			// Action row, 82 scaled by density high; from the right edge it holds delete, a
			// one-pixel divider and resend, with the index text pinned to the left edge.
			params = new LinearLayout.LayoutParams(MATCH_PARENT, ScreenUtils.scaleByDensity(82));
			params.topMargin = ScreenUtils.scaleByDensity(18);
			params.weight = 1;

			actionLayout = new RelativeLayout(this.getContext());
			container.addView(actionLayout, params);

			// delete
			{
				RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(
						ScreenUtils.scaleByDensity(86), MATCH_PARENT);
				sparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				deleteButton = new TabButton(this.getContext());
				deleteButton.setId(ACTION_DELETE);
				deleteButton.setMinimumWidth(82);
				deleteButton.setIconResource(R.drawable.img_i_delete);
				actionLayout.addView(deleteButton, sparams);
			}

			// divider
			{
				// The divider's id lets resend be placed to its left, which in turn sits left of
				// delete.
				RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(
						1, MATCH_PARENT);
				sparams.addRule(RelativeLayout.LEFT_OF, ACTION_DELETE);
				sparams.rightMargin = ScreenUtils.scaleByDensity(3);
				sparams.leftMargin = ScreenUtils.scaleByDensity(3);
				TextView gap = new TextView(this.getContext());
				gap.setId(GAP);
				sparams.topMargin = ScreenUtils.scaleByDensity(15);
				sparams.bottomMargin = ScreenUtils.scaleByDensity(15);
				gap.setBackgroundColor(0xff888888);
				actionLayout.addView(gap, sparams);
			}

			// resend
			{
				RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(
						ScreenUtils.scaleByDensity(86), MATCH_PARENT);
				sparams.addRule(RelativeLayout.LEFT_OF, GAP);

				resendButton = new TabButton(this.getContext());
				resendButton.setPaddings(ScreenUtils.scaleByDensity(4), 0,
						ScreenUtils.scaleByDensity(6), 0);
				resendButton.setMinimumWidth(82);
				resendButton.setIconResource(R.drawable.img_i_resend);
				actionLayout.addView(resendButton, sparams);
			}

		}

		// txt index
		{
			// The index text is inside the action row, so it disappears with it when a post
			// succeeds.
			RelativeLayout.LayoutParams sparams = new RelativeLayout.LayoutParams(
					WRAP_CONTENT, WRAP_CONTENT);
			sparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			sparams.addRule(RelativeLayout.CENTER_VERTICAL);
			indexText = new TextView(this.getContext());
			indexText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			indexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			indexText.setTextColor(0xff000000);
			actionLayout.addView(indexText, sparams);
		}

	}

	/**
	 * View ids used only for relative-layout rules within this row.
	 */
	private static final int PIC_VIEW_ID = 0xff25;
	private static final int NICK_VIEW_ID = 0xff26;

	private static final int ACTION_DELETE = 0xff01;
	private static final int STATUS_ID = 0x0d12;
	private static final int GAP = 0xff02;

}
