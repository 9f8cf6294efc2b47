/*
 * Base for list pages with pull-to-refresh, a centred frame-animation loading indicator and a
 * footer that switches between a normal and an empty look. prepareItemView builds the list, which
 * starts hidden, and the footer, and starts a worker HandlerThread. Messages sent to uiHandler run
 * on the main thread and messages sent to workerHandler run on that worker thread. A callback
 * class passes each one to the subclass's handleUiMessage or handleWorkerMessage. showLoading adds
 * the indicator, animateLoadingOut slides and fades it out and then calls onLoadingHidden, and
 * removeLoadingView and showListView clear it and reveal the list.
 */
package com.dorviria.homepage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorviria.evrodor.R;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.ItemListAdapter;
import com.dralenex.widget.ItemView;

import java.lang.reflect.Field;

/**
 * Provides several connections between states of pull-refresh.
 *
 */
public abstract class PullRefreshPage extends RelativeLayout implements ItemView {

    /**
     * Created along with the instance, so both callbacks exist before prepareItemView builds the
     * handlers that use them.
     */
    private Handler.Callback uiCallback = new UiMessageCallback(this);

    private Handler.Callback workerCallback = new WorkerMessageCallback(this);

    protected BaseContainerView pageCallback;

    public Handler uiHandler;
    public HandlerThread workerThread;
    public Handler workerHandler;

    protected PullToRefreshListView refreshListView;
    protected ListView listView; // get from refreshListView
    protected ItemListAdapter listAdapter;
    protected EmptyHintFooter footerView;
    private ImageView loadingView;
    AnimationDrawable loadingAnimation;

    public int pageSize = 50;
    /**
     * HomePage.selectPage sends a load request only while both ready and loading are false.
     */
    public boolean ready;
    public boolean loading;

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullRefreshListener(this);

    protected Context context;

    public PullRefreshPage(Context context) {
        super(context);
        this.context = context;
    }

    public abstract boolean handleUiMessage(Message msg);

    public abstract boolean handleWorkerMessage(Message msg);

    /**
     * 显示小豆丁加载动画
     */
    public final void showLoading() {
        // Each call adds a fresh centred ImageView and points loadingView and loadingAnimation at
        // it, so removeLoadingView and animateLoadingOut act on the latest one.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        loadingView = new ImageView(getContext());
        loadingView.setBackgroundResource(R.anim.wait_loading);

        // The background drawn from R.anim.wait_loading is cast to AnimationDrawable, so that
        // resource must be an animation-list.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        addView(loadingView, lp);
        // Starting is deferred 100 ms on the view's queue because a frame animation started before
        // its view is attached to a window may not run.
        loadingView.postDelayed(new LoadingAnimationStarter(this), 100);
    }

    public final void setPageCallback(BaseContainerView p) {
        pageCallback = p;
    }

    /**
     * 播放加载结束后转场的动画
     */
    public final void animateLoadingOut() {
        AnimationSet as = new AnimationSet(true);
        // RELATIVE_TO_SELF with a final Y of 4.0 moves the indicator down four times its own
        // height, e.g. 400 pixels for a 100-pixel view, while the alpha fades it from opaque to
        // clear.
        TranslateAnimation t = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 4.0f);
        AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);

        as.addAnimation(t);
        as.addAnimation(a);
        // Keeps the indicator at its moved, transparent end state after the animation, until
        // removeLoadingView takes it off.
        as.setFillAfter(true);
        as.setDuration(400);
        as.setAnimationListener(new LoadingFadeListener(this));

        loadingView.startAnimation(as);
    }

    /**
     * 停止loading动画并移除loadingView
     *
     * @see {@link PullRefreshPage#loadingAnimation}
     */
    public final void removeLoadingView() {
        // Needs showLoading to have run, since loadingAnimation and loadingView are set only
        // there; clearing the background drops the drawable before the view is removed.
        loadingAnimation.stop();
        loadingView.setBackgroundDrawable(null);
        removeView(loadingView);
    }

    /**
     * 显示ListView
     */
    public final void showListView() {
        refreshListView.setVisibility(VISIBLE);
    }

    /**
     * 当loading动画结束后回调此方法。
     */
    protected abstract void onLoadingHidden();

    /**
     * 定义点击Footer的行为。Footer在空白时不回调此方法。
     */
    public abstract void onFooterClicked();

    /**
     * 显示空白footer
     */
    public final void showEmptyFooter() {
        footerView.setEmptyState(true);
    }

    /**
     * 显示正常footer
     */
    public final void showNormalFooter() {
        footerView.setEmptyState(false);
    }

    /**
     * 定义当用户拉动刷新时的行为。
     */
    public abstract void onRefreshRequested();

    public final void pauseRefresh() {
        refreshListView.setPullToRefreshEnabled(false);
    }

    public final void completeRefresh() {
        // Returns the pull header to its resting state once a refresh has been handled.
        refreshListView.onRefreshComplete();
    }

    @Override
    public void prepareItemView() {
        listAdapter = new ItemListAdapter(context);
        final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        refreshListView = new PullToRefreshListView(context);
        // Display settings go on the inner ListView that draws the rows, while the refresh wrapper
        // around it is what gets added to the page.
        listView = (ListView) refreshListView.getRefreshableView();
        listView.setBackgroundColor(0xfff4f4f4);
        listView.setAnimationCacheEnabled(false);
        listView.setFadingEdgeLength(0);
        listView.setScrollingCacheEnabled(false);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
        listView.setFastScrollEnabled(true);
        refreshListView.setOnRefreshListener(refreshListener);
        refreshListView.setAdapter((ListAdapter) listAdapter);
        refreshListView.setId(12);
        refreshListView.setOnScrollListener(new ScrollForwarder(this));
        addView(refreshListView, lp);

        footerView = new EmptyHintFooter(context);
        footerView.setId(11);
        footerView.setVisibility(View.VISIBLE);

        footerView.setOnClickListener(new FooterClickListener(this));

        // The list stays invisible until showListView, so the loading indicator first shows on its
        // own.
        refreshListView.setVisibility(View.INVISIBLE);

        listView.addFooterView(footerView);
        ListView l = listView;
        /*
         * To deal with fastScroller image.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Field ff = AbsListView.class.getDeclaredField("mFastScroller");
                ff.setAccessible(true);

                Object fastScroller = ff.get(l);

                Field tf = ff.getType().getDeclaredField("mThumbDrawable");
                tf.setAccessible(true);

                tf.get(fastScroller);
                tf.set(fastScroller, getResources().getDrawable(
                        R.drawable.scrollbar_thumb));
            } catch (Exception ex) {
            }
        }

        uiHandler = new Handler(Looper.getMainLooper(), uiCallback);
        // The worker thread is named after the concrete subclass, e.g. FeedPage. It must be
        // started before getLooper, which waits for a started thread's looper and returns null for
        // a thread that was never started.
        workerThread = new HandlerThread(this.getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), workerCallback);
    }
}
