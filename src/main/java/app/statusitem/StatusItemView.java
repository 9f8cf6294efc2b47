/*
 * Shows one Status as a feed row: an author header, linked body text, an optional reposted status
 * with its own pictures and counters, an optional location, a source line with counts, and a
 * divider. prepareItemView builds the whole view tree once and keeps the child views in fields.
 * bind then fills those children from a StatusItemModel for a list position, so prepareItemView
 * must run before bind, or the fields are still null. A view can be bound again for another item,
 * so bind resets visibility and clears the picture containers instead of assuming a fresh view.
 * Long-pressing a bound row saves it as an image through StatusItemLongClickListener.
 */
package app.statusitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.SpeedApp;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;
import com.jalnenia.sharebean.GetGeoData;
import com.jalnenia.shareresdata.Status;

import java.util.Date;

import app.imageload.GeoDataItem;
import app.imageload.GeoTextView;
import app.imageload.LinkTextView;
import app.imageload.LoadingLayout;
import app.imageload.StatusItem;
import app.imageload.TextItem;

import app.util.DateUtils;

import social.enums.AccountAuthType;

import com.telnorix.apputils.ScreenUtils;

public final class StatusItemView extends LinearLayout implements BindableItemView
{
	/**
	 * List position from the latest bind; getPosition returns it, and it is passed with the
	 * alternate value to every text, geo and picture item that bind loads.
	 */
	private int index;
	private Status status;
	/**
	 * Context from the constructor, used by prepareItemView to create every child view.
	 */
	private Context context;
	
	private TextView nameText;
	private ImageView verifiedIcon;
	private TextView indexText;
	private ImageView hasPicturesIcon;
	private TextView timeText;

	public LinkTextView contentText;
	public LinearLayout picturesLayout;
	
	public LinearLayout retweetLayout;
	public LinkTextView retweetText;
	public LinearLayout retweetPicturesLayout;
	
	private TextView retweetTimeText;
	private TextView retweetTextView;
	private TextView retweetRepostsText;
	private TextView retweetCommentsText;
	
	/**
	 * Replaced on each bind that adds pictures; one instance is shared by every label and picture
	 * added in that pass.
	 */
	private LinearLayout.LayoutParams pictureParams;
	private TextView sourceText;
	private ImageView sourceIcon;
	private ImageView commentIcon;
	private TextView commentCountText;
	private TextView repostCountText;
	
	/**
	 * Auth type of the last bound status's user.
	 */
	AccountAuthType authType;

	private RelativeLayout locationLayout;
	private GeoTextView locationText;
	
	/**
	 * Set in bind when the status or its reposted status has at least one picture URL; it decides
	 * whether hasPicturesIcon is shown.
	 */
	boolean hasPictures;
	/**
	 * Only stores the context; no child views exist until prepareItemView runs.
	 */
	public StatusItemView(Context context)
	{
		super(context);
		this.context = context;
	}
	
	@Override
	public final int getPosition()
	{
		return index;
	}

	@Override
	public final void setSize(int name, int message)
	{
		// Passes both values to postProgress on the app-wide looper thread; nothing in this view
		// changes.
		SpeedApp.instance.getLooperThread().postProgress(name, message);
	}
	
	/**
	 * item must be a StatusItemModel, or the cast below throws ClassCastException.
	 */
	@Override
	public final void bind(ListItem item, int index, int alternate)
	{
		this.index = index;
		this.status = ((StatusItemModel)item).status;
		nameText.setText(status.user.screenName);
		// Shows the position with an arrow prefix; for example, index 7 displays ->7.
		indexText.setText("->"+this.index);
		// The body is loaded through loadLinks as a TextItem built from the status id, text,
		// position and alternate value, not set as plain text.
		contentText.loadLinks(new TextItem(status.idstr, status.text, this.index, alternate));
		
		sourceText.setText(status.source);
		commentCountText.setText(String.valueOf(status.repostsCount));
		repostCountText.setText(String.valueOf(status.commentsCount));
		authType = status.user.getAuthType();
		// Every auth type other than auth_none shows the verified icon.
		if (authType != AccountAuthType.auth_none)
		{
			if (authType != AccountAuthType.auth_enterprise)
			{
				if (authType != AccountAuthType.auth_personal)
				{
					AccountAuthType grassroot = AccountAuthType.auth_grassroot;
				}
			}
			verifiedIcon.setVisibility(VISIBLE);
		}
		else
		{
			verifiedIcon.setVisibility(GONE);
		}
		
		// Reset first so a reused view does not keep the previous item's flag; either picture
		// section below can set it again.
		hasPictures = false;
		// When createdAt is empty, the time text is left as it was. Otherwise the string is parsed
		// by the Date(String) constructor and shown through DateUtils.formatRelative.
		if (!TextUtils.isEmpty(status.createdAt))
		{
			timeText.setText(DateUtils.formatRelative(new Date(status.createdAt)));
		}
		// A status without geo hides the whole location row; with geo, the row is shown and the
		// text loads asynchronously from a GeoDataItem.
		if (status.geo != null)
		{
			locationLayout.setVisibility(VISIBLE);
			locationText.loadGeo(new GeoDataItem(new GetGeoData(status.geo),index,alternate));
		}
		else
		{
			locationLayout.setVisibility(GONE);
		}
		
		if (status.retweetedStatus != null)
		{
			// Builds the reposted text as @name:text; for example, user amy and text hi give
			// @amy:hi. A missing user yields the literal name null.
			StringBuffer sb = new StringBuffer();
			sb.append("@").append(status.retweetedStatus.user == null ? "null" : status.retweetedStatus.user.screenName).append(":")
					.append(status.retweetedStatus.text);
			retweetLayout.setVisibility(VISIBLE);
			retweetText.loadLinks(new TextItem(status.retweetedStatus.idstr, sb.toString(), this.index, alternate));
			if (!TextUtils.isEmpty(status.retweetedStatus.createdAt))
			{
				retweetTimeText.setText(DateUtils.formatRelative(new Date(status.retweetedStatus.createdAt))+"  |  ");
			}
			// The source, repost and time texts each end with a separator, so 3 reposts show R:3
			// followed by it, while the comment count closes the row without one.
			retweetTextView.setText(status.retweetedStatus.source+"  |  ");
			retweetRepostsText.setText("R:"+status.retweetedStatus.repostsCount+"  |  ");
			retweetCommentsText.setText("C:"+status.retweetedStatus.commentsCount);
		}
		else
		{
			retweetLayout.setVisibility(GONE);
		}
		

		// A null or empty picture array clears and hides the container, so pictures from a
		// previous bind never remain.
		if (status.picUrls != null && status.picUrls.length > 0)
		{
			hasPictures = true;
			// Cleared before adding, or a reused view would append the new pictures after the old
			// ones.
			picturesLayout.removeAllViews();
			int count = status.picUrls.length;
			pictureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			for (int i = 0;i < count;i++)
			{
				// A page label comes before each picture only when there are several: 3 URLs give
				// the container 6 children, while 1 URL gives just the picture.
				if (count > 1)
				{
					TextView pagetv = new TextView(getContext());
					// The label uses the 1-based position and the total between fixed characters;
					// for example, i=1 with count 3 shows 2/3.
					pagetv.setText("\u7b2c"+(i+1)+"/"+count+"\u5f20");
					picturesLayout.addView(pagetv, pictureParams);
				}
				LoadingLayout loading = new LoadingLayout(getContext());
				String url = status.getBmiddlePicUrl(i);
				// Each picture loads through a LoadingLayout given the URL from getBmiddlePicUrl
				// plus this row's position and alternate value.
				loading.setItem(new StatusItem(url,this.index,alternate));
				picturesLayout.addView(loading, pictureParams);
			}
			picturesLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			picturesLayout.removeAllViews();
			picturesLayout.setVisibility(View.GONE);
		}
		
		// Repost pictures are only touched when a reposted status exists. Otherwise
		// retweetPicturesLayout keeps its old children, but it sits inside retweetLayout, which
		// was hidden above.
		if (status.retweetedStatus != null)
		{
			if (status.retweetedStatus.picUrls != null && status.retweetedStatus.picUrls.length > 0)
			{
				hasPictures = true;
				int count = status.retweetedStatus.picUrls.length;
				retweetPicturesLayout.removeAllViews();
				pictureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				for (int i = 0;i < count;i++)
				{
					if (count > 1)
					{
						TextView pagetv = new TextView(getContext());
						pagetv.setText("\u7b2c"+(i+1)+"/"+count+"\u5f20");
						retweetPicturesLayout.addView(pagetv, pictureParams);
					}
					LoadingLayout loading = new LoadingLayout(getContext());
					String url = status.retweetedStatus.getBmiddlePicUrl(i);
					loading.setItem(new StatusItem(url, this.index, alternate));
					retweetPicturesLayout.addView(loading, pictureParams);
				}
				retweetPicturesLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				retweetPicturesLayout.removeAllViews();
				retweetPicturesLayout.setVisibility(View.GONE);
			}
		}
		
		// The header icon reflects pictures in either the status or its repost.
		if (hasPictures)
		{
			hasPicturesIcon.setVisibility(VISIBLE);
		}
		else
		{
			hasPicturesIcon.setVisibility(GONE);
		}
		// A new long-press listener is attached on every bind, replacing the one set before.
		setOnLongClickListener(new StatusItemLongClickListener(this));
	}
	/**
	 * Builds the complete child tree and stores the views that bind writes to; a second call would
	 * add another copy of every section.
	 */
	@Override
	public final void prepareItemView()
	{
		setOrientation(VERTICAL);
		// Padding is 5, 8, 5 and 0 dp, converted to pixels by ScreenUtils.scaleByDensity; the
		// space at the bottom comes from the divider's 8 dp top margin.
		setPadding(ScreenUtils.scaleByDensity(5),ScreenUtils.scaleByDensity(8),ScreenUtils.scaleByDensity(5),0);
		
		final int WRAP = RelativeLayout.LayoutParams.WRAP_CONTENT;
		final int FILL = RelativeLayout.LayoutParams.FILL_PARENT;
		
		LinearLayout.LayoutParams paramFF = new LinearLayout.LayoutParams(FILL,WRAP);
		
		
		///-------user name
		RelativeLayout line0 = new RelativeLayout(context);
		// Header row whose children are positioned by rules that name sibling ids set below, so
		// those ids must stay distinct and match their references.
		addView(line0, paramFF);
		
		RelativeLayout.LayoutParams line0namep = new RelativeLayout.LayoutParams(WRAP,WRAP);
		line0namep.addRule(RelativeLayout.CENTER_VERTICAL);
		line0namep.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		nameText = new TextView(context);
		nameText.setId(11);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		nameText.getPaint().setFakeBoldText(true);
		nameText.setTextColor(0xff202020);
		line0.addView(nameText, line0namep);
		
		RelativeLayout.LayoutParams verifyedp = new RelativeLayout.LayoutParams(WRAP,WRAP);
		verifyedp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The verified icon sits 5 dp to the right of the view with id 11, the name text.
		verifyedp.addRule(RelativeLayout.RIGHT_OF,11);
		verifyedp.leftMargin = ScreenUtils.scaleByDensity(5);
		verifiedIcon = new ImageView(context);
		verifiedIcon.setId(19);
		verifiedIcon.setScaleType(ScaleType.CENTER_INSIDE);
		line0.addView(verifiedIcon, verifyedp);
		
		RelativeLayout.LayoutParams line0timep = new RelativeLayout.LayoutParams(WRAP,WRAP);
		line0timep.addRule(RelativeLayout.CENTER_VERTICAL);
		// Time is pinned to the right edge; hasPicturesIcon is placed left of it through id 13.
		line0timep.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeText = new TextView(context);
		timeText.setId(13);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
		timeText.setTextColor(0xff666666);
		line0.addView(timeText, line0timep);
		
		
		RelativeLayout.LayoutParams line0hPp = new RelativeLayout.LayoutParams(WRAP,WRAP);
		line0hPp.addRule(RelativeLayout.CENTER_VERTICAL);
		line0hPp.addRule(RelativeLayout.LEFT_OF,13);
		line0hPp.rightMargin = ScreenUtils.scaleByDensity(5);
		hasPicturesIcon = new ImageView(context);
		hasPicturesIcon.setId(12);
		// Hidden until a bind finds pictures.
		hasPicturesIcon.setVisibility(GONE);
		line0.addView(hasPicturesIcon, line0hPp);
		
		RelativeLayout.LayoutParams line0indexp = new RelativeLayout.LayoutParams(WRAP,WRAP);
		line0indexp.addRule(RelativeLayout.CENTER_VERTICAL);
		// The index text follows the verified icon through id 19, so it moves left when the icon
		// is GONE.
		line0indexp.addRule(RelativeLayout.RIGHT_OF,19);
		indexText = new TextView(context);
		indexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
		line0.addView(indexText, line0indexp);
		
		///-------content
		LinearLayout.LayoutParams line1 = new LinearLayout.LayoutParams(FILL,WRAP);
		// The body text and its pictures share a vertical container 9 dp below the header.
		line1.setMargins(0, ScreenUtils.scaleByDensity(9), 0, 0);
		LinearLayout content_pictures = new LinearLayout(context);
		content_pictures.setOrientation(LinearLayout.VERTICAL);
		addView(content_pictures,line1);
		
		LinearLayout.LayoutParams content_param = new LinearLayout.LayoutParams(FILL,WRAP);
		contentText = new LinkTextView(context);
		contentText.setId(14);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		contentText.setTextColor(0xff414951);
		content_pictures.addView(contentText,content_param);
		
		LinearLayout.LayoutParams pictures_param = new LinearLayout.LayoutParams(WRAP,WRAP);
		pictures_param.gravity = Gravity.CENTER_HORIZONTAL;
		picturesLayout = new LinearLayout(context);
		picturesLayout.setOrientation(LinearLayout.VERTICAL);
		picturesLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Starts hidden; bind shows it only when the status has picture URLs.
		picturesLayout.setVisibility(GONE);
		content_pictures.addView(picturesLayout, pictures_param);
		
		///------reweet content
		LinearLayout.LayoutParams reweetViewParam = new LinearLayout.LayoutParams(FILL,WRAP);
		reweetViewParam.gravity = Gravity.CENTER_HORIZONTAL;
		retweetLayout = new LinearLayout(context);
		retweetLayout.setOrientation(LinearLayout.VERTICAL);
		// The repost block starts hidden and holds the repost text, its pictures and its source
		// row, so hiding it hides all three.
		retweetLayout.setVisibility(GONE);
		addView(retweetLayout,reweetViewParam);
		
		LinearLayout.LayoutParams reTextParam = new LinearLayout.LayoutParams(FILL,WRAP);
		retweetText = new LinkTextView(context);
		retweetText.setTextColor(0xff666666);
		retweetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		retweetText.setId(15);
		retweetLayout.addView(retweetText, reTextParam);
		
		
		LinearLayout.LayoutParams repcturesParam = new LinearLayout.LayoutParams(WRAP,WRAP);
		repcturesParam.gravity = Gravity.CENTER_HORIZONTAL;
		retweetPicturesLayout = new LinearLayout(context);
		retweetPicturesLayout.setOrientation(LinearLayout.VERTICAL);
		retweetPicturesLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		retweetPicturesLayout.setVisibility(GONE);
		retweetLayout.addView(retweetPicturesLayout,repcturesParam);
		
		///---------retweet source
		LinearLayout.LayoutParams line2 = new LinearLayout.LayoutParams(FILL,WRAP);
		line2.weight = 0;
		line2.topMargin = ScreenUtils.scaleByDensity(4);
		line2.bottomMargin = ScreenUtils.scaleByDensity(2);
		LinearLayout sourcelayout = new LinearLayout(context);
		sourcelayout.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		retweetLayout.addView(sourcelayout, line2);
		
		LinearLayout.LayoutParams line2wparam = new LinearLayout.LayoutParams(WRAP,WRAP);
		line2wparam.weight = 0;
		retweetTimeText = new TextView(context);
		retweetTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		retweetTimeText.setTextColor(0xff666666);
		sourcelayout.addView(retweetTimeText, line2wparam);
		
		TextView retweet_source_title = new TextView(context);
		// The label is a string resource followed by a colon; the main source row below uses the
		// same resource.
		retweet_source_title.setText(context.getResources().getString(2131165260)+":");
		retweet_source_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		retweet_source_title.setTextColor(0xff666666);
		sourcelayout.addView(retweet_source_title, line2wparam);
		retweetTextView = new TextView(context);
		retweetTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		retweetTextView.setTextColor(0xff666666);
		sourcelayout.addView(retweetTextView, line2wparam);
		retweetRepostsText = new TextView(context);
		retweetRepostsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		retweetRepostsText.setTextColor(0xff666666);
		sourcelayout.addView(retweetRepostsText, line2wparam);
		retweetCommentsText = new TextView(context);
		retweetCommentsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		retweetCommentsText.setTextColor(0xff666666);
		retweetCommentsText.setSingleLine();
		sourcelayout.addView(retweetCommentsText, line2wparam);
		
		////-----location
		LinearLayout.LayoutParams line4 = new LinearLayout.LayoutParams(WRAP,WRAP);
		line4.setMargins(0, ScreenUtils.scaleByDensity(10), 0, 0);
		line4.gravity = Gravity.LEFT;
		locationLayout = new RelativeLayout(context);
		// Hidden until a bound status has geo data.
		locationLayout.setVisibility(GONE);
		addView(locationLayout, line4);
		
		RelativeLayout.LayoutParams locationIconparam = new RelativeLayout.LayoutParams(WRAP,WRAP);
		locationIconparam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The icon aligns top and bottom to the text with id 17 even though that text is added
		// later, because RelativeLayout resolves these rules at layout time.
		locationIconparam.addRule(RelativeLayout.ALIGN_TOP,17);
		locationIconparam.addRule(RelativeLayout.ALIGN_BOTTOM,17);
		ImageView locationIcon = new ImageView(context);
		locationIcon.setId(18);
		locationLayout.addView(locationIcon, locationIconparam);
		
		RelativeLayout.LayoutParams locationTextparam = new RelativeLayout.LayoutParams(WRAP,WRAP);
		locationTextparam.addRule(RelativeLayout.RIGHT_OF,18);
		locationText = new GeoTextView(context);
		locationText.setSingleLine(true);
		// A long place name stays on one line and is cut with an ellipsis at the end.
		locationText.setEllipsize(TextUtils.TruncateAt.END);
		locationText.setTextColor(0xff7D7D7D);
		locationText.setId(17);
		locationLayout.addView(locationText, locationTextparam);
		
		///---------source
		LinearLayout.LayoutParams line3 = new LinearLayout.LayoutParams(FILL,WRAP);
		line3.setMargins(0, ScreenUtils.scaleByDensity(10), 0, 0);
		LinearLayout sourcelayout2 = new LinearLayout(context);
		sourcelayout2.setOrientation(LinearLayout.HORIZONTAL);
		sourcelayout2.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
		addView(sourcelayout2, line3);
		
		LinearLayout.LayoutParams source_title_param = new LinearLayout.LayoutParams(WRAP,WRAP);
		source_title_param.weight = 0;
		TextView source_title = new TextView(context);
		source_title.setText(context.getResources().getString(2131165260)+":");
		source_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		source_title.setTextColor(0xff666666);
		sourcelayout2.addView(source_title, source_title_param);
		
		LinearLayout.LayoutParams sourcewparam = new LinearLayout.LayoutParams(WRAP,WRAP);
		// Weight 1 gives the source text the row's leftover width, pushing the icons and counts
		// after it to the right end.
		sourcewparam.weight = 1;
		sourceText = new TextView(context);
		sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
		sourceText.setSingleLine(true);
		sourceText.setTextColor(0xff7D7D7D);
		sourcelayout2.addView(sourceText, sourcewparam);
		
		LinearLayout.LayoutParams conmmenticon = new LinearLayout.LayoutParams(WRAP,WRAP);
		sourceIcon = new ImageView(context);
		sourcelayout2.addView(sourceIcon, conmmenticon);
		
		LinearLayout.LayoutParams conmmentparam = new LinearLayout.LayoutParams(WRAP,WRAP);
		commentCountText = new TextView(context);
		commentCountText.setTextColor(0xffa4b7d6);
		commentCountText.setPadding(ScreenUtils.scaleByDensity(5), 0, ScreenUtils.scaleByDensity(10), 0);
		sourcelayout2.addView(commentCountText, conmmentparam);
		
		LinearLayout.LayoutParams conmmenticon2 = new LinearLayout.LayoutParams(WRAP,WRAP);
		conmmenticon2.leftMargin = ScreenUtils.scaleByDensity(5);
		commentIcon = new ImageView(context);
		
		sourcelayout2.addView(commentIcon, conmmenticon2);
		
		LinearLayout.LayoutParams repostparam = new LinearLayout.LayoutParams(WRAP,WRAP);
		repostCountText = new TextView(context);
		repostCountText.setTextColor(0xffa4b7d6);
		repostCountText.setPadding(ScreenUtils.scaleByDensity(5), 0, 0, 0);
		sourcelayout2.addView(repostCountText, repostparam);
		
		//-----bottom speartor
		LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(FILL,WRAP);
		divParam.topMargin = ScreenUtils.scaleByDensity(8);
		ImageView div = new ImageView(context);
		// A horizontal divider stretched across the full width closes the row.
		div.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
		div.setScaleType(ScaleType.FIT_XY);
		addView(div, divParam);
	}
}
