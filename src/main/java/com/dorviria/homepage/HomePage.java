/*
 * Hosts the home screen: a header above a drawer layout whose content is a three-page pager (feed,
 * explore, profile) and whose left side holds a drawer panel. startWorker builds everything
 * through prepareItemView. DrawerLockListener keeps drawerOpen current; handleAction uses that
 * flag to toggle the drawer, and releaseWorkerIfIdle uses it to close an open drawer first.
 * selectPage starts the feed's first load when page 0 is chosen and the feed has neither loaded
 * nor started loading.
 */
package com.dorviria.homepage;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.BaseContainerView;

import java.util.ArrayList;
import java.util.List;

public final class HomePage extends BaseContainerView {

    ViewPager pager;

    private FeedPage feedPage;
    private ExplorePage explorePage;
    private ProfilePage profilePage;
    private HomePagerAdapter pagerAdapter;
    private List pages;
    DrawerLayout drawerLayout;
    private FrameLayout mainContainer;
    private FrameLayout drawerContainer;

    /**
     * Starts false because the drawer begins closed; DrawerLockListener sets and clears it as the
     * drawer opens and closes.
     */
    boolean drawerOpen = false;
    private DrawerListener
            drawerListener = new DrawerLockListener(this);

    public HomePage(Context context) {
        super(context);
    }

    /**
     * Toggles the drawer or switches the pager, depending on the given id.
     */
    static void handleAction(HomePage page, int viewId) {
        // Id 11 toggles the left drawer based on drawerOpen. Ids 13, 14 and 15 show pages 0, 1 and
        // 2, in the order the pages are added in prepareItemView. Other ids are ignored.
        switch (viewId) {
            case 11:
                if (page.drawerOpen) {
                    page.drawerLayout.closeDrawer(Gravity.LEFT);
                    break;
                }
                page.drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case 13:
                page.pager.setCurrentItem(0);
                break;
            case 14:
                page.pager.setCurrentItem(1);
                break;
            case 15:
                page.pager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public final void startWorker() {
        super.startWorker();
        // prepareItemView runs only after super.startWorker.
        prepareItemView();
    }

    /**
     * Called to specify the proper operation when one page is selected.
     *
     * @param currentIndex
     */
    protected final void selectPage(int currentIndex) {
        /*
         * Check the loading state of the switched page. If it is neither ready
         * nor loading, shows the loading animation and asks its worker to load.
         */
        switch (currentIndex) {
            case 0: {
                FeedPage page = feedPage;
                // A page that is already ready, or whose load is in flight, gets no second
                // request; setting loading before sending stops repeated selections from queuing
                // duplicate loads.
                if (!page.ready && !page.loading) {
                    page.loading = true;
                    page.showLoading();
                    Message message = page.workerHandler.obtainMessage();
                    message.what = 9;
                    page.sendWorkerMessage(message);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean handleMainMessage(Message msg) {
        return false;
    }

    @Override
    public final boolean handleWorkerMessage(Message msg) {
        return false;
    }

    @Override
    public final boolean hasWorkerThread() {
        return false;
    }

    @Override
    public final boolean releaseWorkerIfIdle() {
        // Returns true after closing an open drawer, without calling the parent's release; with
        // the drawer closed, the parent decides.
        if (drawerOpen) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return true;
        } else
            return super.releaseWorkerIfIdle();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void prepareItemView() {
        super.prepareItemView();
        header.buildLayout(34);
        header.setListener(new HeaderActionListener(this));
        rowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        drawerLayout = new DrawerLayout(context);
        // This goes to the custom DrawerLayout's override, which only stores the listener;
        // DrawerStateForwarder then relays drawer events to it.
        drawerLayout.setDrawerListener(drawerListener);
        contentLayout.addView(drawerLayout, rowParams);
        DrawerLayout.LayoutParams dlp = new DrawerLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainContainer = new FrameLayout(context);
        mainContainer.setBackgroundColor(0xffcccccc);
        // The main container must be the first child: the custom DrawerLayout treats index 0 as
        // content, and ChildViewGuard makes later children swallow touches.
        drawerLayout.addView(mainContainer, dlp);

        // Drawer width is minPixels minus twice scaleByDensity(82), three times scaleByDensity(3)
        // and one pixel. For example, with minPixels 720, scaleByDensity(82) = 164 and
        // scaleByDensity(3) = 6, it is 720 - (328 + 18 + 1) = 373.
        int drawerWidth = ScreenUtils.minPixels
                - (ScreenUtils.scaleByDensity(82) * 2
                + ScreenUtils.scaleByDensity(3) * 3
                + 1);
        dlp = new DrawerLayout.LayoutParams(
                drawerWidth, LayoutParams.MATCH_PARENT);
        dlp.gravity = Gravity.LEFT;
        drawerContainer = new FrameLayout(context);
        drawerContainer.setBackgroundColor(0xffcccccc);
        drawerLayout.addView(drawerContainer, dlp);

        frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        pager = new DrawerViewPager(context);

        mainContainer.addView(pager, frameParams);

        feedPage = new FeedPage(context);
        feedPage.setPageCallback(this);
        feedPage.setBackgroundColor(0xff888888);
        // Ids 0, 1 and 2 match each page's index in pages.
        feedPage.setId(0);
        // The feed page is prepared here because selectPage(0) at the end reads its ready and
        // loading flags and its worker handler.
        feedPage.prepareItemView();

        explorePage = new ExplorePage(context);
        explorePage.setId(1);
        explorePage.setBackgroundColor(0xffffff00);

        profilePage = new ProfilePage(context);
        profilePage.setId(2);
        profilePage.setBackgroundColor(0xff00ff00);

        pages = new ArrayList();
        pages.add(feedPage);
        pages.add(explorePage);
        pages.add(profilePage);

        pagerAdapter = new HomePagerAdapter(pages);

        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setAdapter(pagerAdapter);
        // Setting the pager to the item it is already on reports no page change, so selectPage(0)
        // is called directly to start the feed's first load.
        pager.setCurrentItem(0);
        selectPage(0);
    }
}
