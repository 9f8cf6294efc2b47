/*
 * Top bar of a page. prepareItemView builds one row, ScreenUtils.scaleByDensity(82) pixels high,
 * with a back button on the left, a title beside it, a hidden small progress bar, and an invisible
 * container on the right. buildLayout then fills that container in one of four modes: empty, a
 * label button, a dropdown title plus label button, or three icon tabs. Clicks go to a shared
 * NavClickListener, which highlights tabs through selectTab and forwards the view id to the
 * TabSelectListener given to setListener. Call prepareItemView before buildLayout, and build
 * NAVIGATOR_TRIPLE_TAB before calling selectTab.
 */
package com.dralenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.dralenex.R;

public final class NavigationBar extends RelativeLayout implements
        ItemView {

    // layout modes for buildLayout
    public static final int NAVIGATOR_TRIPLE_TAB = 34;

    public static final int NAVIGATOR_SIMPLE_LABEL = 35;

    /**
     * Any value other than these four modes falls through buildLayout's default case and changes
     * nothing.
     */
    public static final int NAVIGATOR_SIMPLE = 36;

    public static final int NAVIGATOR_SIMPLE_DROPDOWN = 37;

    // view ids, also handed to the TabSelectListener
    public static final int ID_HOME = 11;

    /**
     * Carried by the original title and, in dropdown mode, by its hidden replacement in
     * tabContainer.
     */
    public static final int ID_TITLE = 12;

    /**
     * The tab ids do not overlap the tab indices below, so selectTab can accept either kind in one
     * switch.
     */
    public static final int ID_TAB_TIMELINE = 13;

    public static final int ID_TAB_MESSAGES = 14;

    public static final int ID_TAB_PROFILE = 15;

    /**
     * Id of the label button created in label and dropdown modes; clicks forward it to the
     * listener unchanged.
     */
    public static final int ID_LABEL_BUTTON = 16;

    // tab indices accepted by selectTab besides the tab ids
    public static final int TAB_TIMELINE = 0;

    public static final int TAB_MESSAGES = 1;

    public static final int TAB_PROFILE = 2;

    /**
     * Package-private so NavClickListener can read it. While null, clicks only update tab
     * highlighting.
     */
    TabSelectListener listener;

    /**
     * Fixed-height row that holds every bar view; this view itself holds only the row.
     */
    public RelativeLayout rowContainer;

    public LinearLayout tabContainer;

    /**
     * Replaced in dropdown mode by a hidden TextView in tabContainer. After that, setTitle writes
     * to the hidden view.
     */
    public TextView titleView;

    public LinearLayout titleContainer;

    /**
     * Visible title text in dropdown mode, set only by that mode, as is arrowIcon.
     */
    public TextView dropdownText;

    public ImageView arrowIcon;

    /**
     * Created by the label and dropdown modes; null in the other modes.
     */
    public CenteredTextView labelButton;

    private BackButton backButton;

    /**
     * The three tab fields are set only by NAVIGATOR_TRIPLE_TAB and stay null in every other mode.
     */
    private TabButton timelineTab;

    private TabButton messageTab;

    private TabButton profileTab;

    /**
     * Child of rowContainer, starting GONE; only setProgressVisibility changes it.
     */
    private ProgressBar progressBar;

    /**
     * One shared instance serves the back button, label button and tabs, and tells them apart by
     * view id.
     */
    private OnClickListener clickListener = new NavClickListener(this);

    private OnLongClickListener longClickListener = new NavLongClickListener(
            this);

    public NavigationBar(Context context) {
        super(context);

    }

    /**
     * Resets all three tabs to their dark icon with the indicator hidden, then lights the chosen
     * one. It takes either a tab index or a tab view id, so selectTab(1) and selectTab(14) both
     * light the messages tab. Any other value, such as ID_HOME, leaves all three dark. Before the
     * triple-tab layout is built, the tab fields are null and this throws NullPointerException.
     */
    public final void selectTab(int tabId) {
        this.timelineTab.setIconResource(R.drawable.actionbar_btn_timeline_dark);
        this.messageTab.setIconResource(R.drawable.actionbar_btn_msg_dark);
        this.profileTab
                .setIconResource(R.drawable.actionbar_btn_profiles_dark);

        this.timelineTab.setIndicatorVisibility(View.INVISIBLE);
        this.messageTab.setIndicatorVisibility(View.INVISIBLE);
        this.profileTab.setIndicatorVisibility(View.INVISIBLE);

        switch (tabId) {
            case TAB_TIMELINE:
            case ID_TAB_TIMELINE:
                this.timelineTab
                        .setIconResource(R.drawable.actionbar_btn_timeline);
                this.timelineTab.setIndicatorVisibility(View.VISIBLE);
                break;
            case TAB_MESSAGES:
            case ID_TAB_MESSAGES:
                this.messageTab.setIconResource(R.drawable.actionbar_btn_msg);
                this.messageTab.setIndicatorVisibility(View.VISIBLE);
                break;
            case TAB_PROFILE:
            case ID_TAB_PROFILE:
                this.profileTab
                        .setIconResource(R.drawable.actionbar_btn_profiles);
                this.profileTab.setIndicatorVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public final void setListener(final TabSelectListener l) {
        this.listener = l;
    }

    /**
     * Adds views without removing those from an earlier call, except NAVIGATOR_SIMPLE, which
     * empties tabContainer. A second call with a content mode therefore appends its views after
     * the first set.
     */
    public final void buildLayout(int mode) {
        switch (mode) {
            case NAVIGATOR_SIMPLE:
                // remove the progress bar
                this.removeView(progressBar);

                // The container is emptied but not made visible, so only the back button and title
                // show.
                this.tabContainer.removeAllViews();
                break;
            case NAVIGATOR_SIMPLE_LABEL: {

                // remove the progress bar
                this.removeView(progressBar);

                // A TextView one pixel wide with a gray background acts as a vertical divider,
                // inset by scaleByDensity(15) at top and bottom.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                p.rightMargin = ScreenUtils.scaleByDensity(3);
                TextView v = new TextView(this.getContext());
                p.topMargin = ScreenUtils.scaleByDensity(15);
                p.bottomMargin = ScreenUtils.scaleByDensity(15);
                v.setBackgroundColor(Color.GRAY);
                tabContainer.addView(v, p);

                p = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Weight 1 gives the label button any spare width in the container.
                p.weight = 1F;
                p.gravity = Gravity.CENTER_VERTICAL;
                this.labelButton = new CenteredTextView(this.getContext());
                this.labelButton.setLargeText();
                this.labelButton.setDefaultTextColor();
                this.labelButton
                        .setId(ID_LABEL_BUTTON);
                this.labelButton
                        .setMinimumWidth(82);
                this.labelButton.setPadding(
                        ScreenUtils.scaleByDensity(12), 0,
                        ScreenUtils.scaleByDensity(12), 0);
                this.labelButton
                        .setBackgroundResource(R.drawable.dialog_holo_blue_light);
                // Label clicks go to NavClickListener, which forwards ID_LABEL_BUTTON to the
                // listener without touching tabs.
                this.labelButton.setOnClickListener(this.clickListener);
                this.labelButton
                        .setOnLongClickListener(this.longClickListener);
                this.tabContainer.addView(labelButton, p);
                this.tabContainer.setVisibility(View.VISIBLE);
                break;
            }
            case NAVIGATOR_SIMPLE_DROPDOWN: {

                // remove the progress bar
                this.removeView(progressBar);

                // The dropdown title is a horizontal pair of dropdownText and an expand arrow on a
                // clickable-style background. It takes the old title's place just right of the
                // back button.
                this.titleContainer = new LinearLayout(this.getContext());
                this.titleContainer
                        .setBackgroundResource(R.drawable.dialog_holo_blue_light);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                // this is a dropdown textview
                this.dropdownText = new TextView(this.getContext());
                this.dropdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                this.dropdownText.setTextColor(Color.BLACK);
                this.dropdownText.setGravity(Gravity.CENTER_VERTICAL);
                this.titleContainer.addView(this.dropdownText, p);
                p = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                this.arrowIcon = new ImageView(this.getContext());
                this.arrowIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.arrowIcon
                        .setImageResource(R.drawable.ic_expand_more_black_24dp);
                this.titleContainer.addView(this.arrowIcon, p);
                // The container is as tall as the row, scaleByDensity(82), so its MATCH_PARENT
                // children fill the bar height.
                RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtils.scaleByDensity(82));
                // RIGHT_OF uses ID_HOME, the id prepareItemView gave the back button.
                r.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
                r.addRule(RelativeLayout.CENTER_VERTICAL);
                r.leftMargin = ScreenUtils.scaleByDensity(3);
                this.rowContainer.addView(titleContainer, r);
                // The original title is detached from the row, so only the dropdown text shows
                // there.
                this.rowContainer.removeView(this.titleView);

                // the title moves into the tab container, hidden
                p = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                p.weight = 1F;
                p.gravity = Gravity.CENTER_VERTICAL;

                // A new TextView replaces the field. It keeps ID_TITLE but is GONE, so setTitle
                // after this mode changes nothing visible; visible title text goes through
                // dropdownText.
                this.titleView = new TextView(this.getContext());

                titleView.setGravity(Gravity.CENTER_VERTICAL);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleView.setTextColor(Color.BLACK);
                this.titleView.setId(ID_TITLE);
                this.titleView.setVisibility(View.GONE);
                this.tabContainer.addView(titleView, p);

                // The divider and label button below repeat the NAVIGATOR_SIMPLE_LABEL setup
                // exactly.
                p = new LinearLayout.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                p.rightMargin = ScreenUtils.scaleByDensity(3);
                TextView v = new TextView(this.getContext());
                p.topMargin = ScreenUtils.scaleByDensity(15);
                p.bottomMargin = ScreenUtils.scaleByDensity(15);
                v.setBackgroundColor(Color.GRAY);
                tabContainer.addView(v, p);

                p = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                p.weight = 1F;
                p.gravity = Gravity.CENTER_VERTICAL;
                this.labelButton = new CenteredTextView(this.getContext());
                this.labelButton.setLargeText();
                this.labelButton.setDefaultTextColor();
                this.labelButton
                        .setId(ID_LABEL_BUTTON);
                this.labelButton
                        .setMinimumWidth(82);
                this.labelButton.setPadding(
                        ScreenUtils.scaleByDensity(12), 0,
                        ScreenUtils.scaleByDensity(12), 0);
                this.labelButton
                        .setBackgroundResource(R.drawable.dialog_holo_blue_light);
                this.labelButton.setOnClickListener(this.clickListener);
                this.labelButton
                        .setOnLongClickListener(this.longClickListener);
                this.tabContainer.addView(labelButton, p);
                this.tabContainer.setVisibility(View.VISIBLE);
                break;
            }
            case NAVIGATOR_TRIPLE_TAB: {
                // remove the progress bar
                this.removeView(progressBar);

                LinearLayout.LayoutParams p;
                // Each tab is scaleByDensity(82) wide with weight 1, so the three share any extra
                // width equally.
                p = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
                        LayoutParams.MATCH_PARENT);
                p.weight = 1F;
                this.timelineTab = new TabButton(this.getContext());
                this.timelineTab.setId(ID_TAB_TIMELINE);
                this.timelineTab.setMinimumWidth(82);
                this.timelineTab
                        .setIconResource(R.drawable.actionbar_btn_timeline);
                this.timelineTab.setOnClickListener(this.clickListener);
                this.timelineTab.setOnLongClickListener(this.longClickListener);
                // The timeline tab starts lit with its indicator visible and the other two dark,
                // matching what selectTab(TAB_TIMELINE) produces.
                this.timelineTab.setIndicatorVisibility(View.VISIBLE);
                this.tabContainer.addView(this.timelineTab, p);
                // The dividers here get scaleByDensity(3) margins on both sides, unlike the label
                // modes, which set only a right margin.
                p = new LinearLayout.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                p.leftMargin = ScreenUtils.scaleByDensity(3);
                p.rightMargin = p.leftMargin; // equals
                TextView v = new TextView(this.getContext());
                p.topMargin = ScreenUtils.scaleByDensity(15);
                p.bottomMargin = ScreenUtils.scaleByDensity(15);
                v.setBackgroundColor(Color.GRAY);
                tabContainer.addView(v, p);

                // tab 2
                p = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
                        LayoutParams.MATCH_PARENT);
                p.weight = 1F;
                this.messageTab = new TabButton(this.getContext());
                this.messageTab.setId(ID_TAB_MESSAGES);
                this.messageTab.setMinimumWidth(82);
                this.messageTab
                        .setIconResource(R.drawable.actionbar_btn_msg_dark);
                this.messageTab.setOnClickListener(this.clickListener);
                this.messageTab.setOnLongClickListener(this.longClickListener);
                this.tabContainer.addView(this.messageTab, p);
                p = new LinearLayout.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                p.weight = 0F;
                p.leftMargin = ScreenUtils.scaleByDensity(3);
                p.rightMargin = p.leftMargin; // equals
                v = new TextView(this.getContext());
                p.topMargin = ScreenUtils.scaleByDensity(15);
                p.bottomMargin = ScreenUtils.scaleByDensity(15);
                v.setBackgroundColor(Color.GRAY);
                tabContainer.addView(v, p);

                p = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(82),
                        LayoutParams.MATCH_PARENT);
                p.weight = 1F;
                this.profileTab = new TabButton(this.getContext());
                this.profileTab.setId(ID_TAB_PROFILE);
                this.profileTab.setMinimumWidth(82);
                this.profileTab
                        .setIconResource(R.drawable.actionbar_btn_profiles_dark);
                this.profileTab.setOnClickListener(this.clickListener);
                this.profileTab.setOnLongClickListener(this.longClickListener);
                this.tabContainer.addView(this.profileTab, p);
                // Every content mode ends by making the right container visible; prepareItemView
                // left it INVISIBLE.
                this.tabContainer.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Takes a View visibility constant and can be used right after prepareItemView.
     */
    public final void setProgressVisibility(int visibility) {
        this.progressBar.setVisibility(visibility);
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public final void setTitle(int title) {
        this.titleView.setText(title);
    }

    /**
     * Must run once before any other method here. It adds the row's children in order so that
     * later RIGHT_OF rules can refer to the back button's id.
     */
    @Override
    public final void prepareItemView() {
        this.setBackgroundColor(Color.WHITE);
        // the row holding all bar views
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.scaleByDensity(82));
        this.rowContainer = new RelativeLayout(this.getContext());
        this.rowContainer.setLayoutParams(rlp);
        this.addView(rowContainer, rlp);

        // back button on the left
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        this.backButton = new BackButton(this, this.getContext());
        // The back button's prepareItemView must come before setIconResource, which writes to the
        // ImageView it creates.
        this.backButton.prepareItemView();
        this.backButton.setMinimumWidth(ScreenUtils.scaleByDensity(82));
        this.backButton.setIconResource(R.drawable.ic_chevron_left_black_24dp);
        this.backButton.setId(ID_HOME);
        this.backButton.setPadding(ScreenUtils.scaleByDensity(8), 1,
                ScreenUtils.scaleByDensity(10), 1);
        // Its long-click listener returns true, so a long press on back does not also fire the
        // click listener set next.
        this.backButton.setOnLongClickListener(new BackLongClickListener(this));
        this.backButton.setOnClickListener(this.clickListener);
        this.rowContainer.addView(backButton, p);

        RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title sits just right of the back button with a scaleByDensity(3) gap, vertically
        // centered.
        r.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
        r.addRule(RelativeLayout.CENTER_VERTICAL);
        r.leftMargin = ScreenUtils.scaleByDensity(3);

        this.titleView = new TextView(this.getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.BLACK);

        this.titleView.setId(ID_TITLE);
        this.rowContainer.addView(titleView, r);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Uses the platform's small progress style and starts GONE; BaseContainerView also hides
        // it after building the header.
        this.progressBar = new ProgressBar(this.getContext(), null,
                android.R.attr.progressBarStyleSmall);
        this.progressBar.setVisibility(View.GONE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = ScreenUtils.scaleByDensity(18);
        this.rowContainer.addView(progressBar, lp);

        // the right tab container
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Aligned to the right edge, where the progress bar also sits. Starting INVISIBLE keeps it
        // from showing until buildLayout fills it.
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.tabContainer = new LinearLayout(this.getContext());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setGravity(Gravity.CENTER_VERTICAL);

        this.tabContainer.setVisibility(View.INVISIBLE);
        this.rowContainer.addView(tabContainer, rp);
    }

}
