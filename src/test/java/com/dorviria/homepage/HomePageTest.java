package com.dorviria.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import app.db.AppDatabaseHelper;
import app.http.LocalApi;
import app.statusitem.StatusItemModel;
import app.statusitem.StatusItemView;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharebean.PostTextData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page: three tabs over a pager, the drawer, and the friends timeline in the first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private SpeedActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        LocalApi.ensureRunning();
    }

    @Before
    public void start() throws Exception {
        activity = BehindCheck.create(null).activity;
        for (String table : new String[] { "TimeLineTable", "StatusTable" }) {
            AppDatabaseHelper.getInstance(activity, "evrodor").getWritableDatabase().delete(table, null, null);
        }
        SpeedApp.instance.setAccessToken(LocalApi.signIn(null));
    }

    private static String post(String uid, String text) throws Exception {
        PostTextData post = new PostTextData();
        post.accessToken = LocalApi.signIn(uid);
        post.status = text + " " + System.nanoTime();
        LocalApi.run(post.createRequest());
        return post.status;
    }

    private static List<String> shown(FeedPage feed) {
        List<String> texts = new ArrayList<>();
        for (Object item : feed.listAdapter.getItems()) {
            texts.add(((StatusItemModel) item).status.text);
        }
        return texts;
    }

    /** What a frame does: measure, lay out and draw the window (the drawer slides while drawn). */
    private void layOut() {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        decor.draw(new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theFeedShowsTheTimelineThenOlderPostsFromTheFooterAndNewerOnesOnAPull() throws Exception {
        String older = post("1900000002", "morning tea");
        String newer = post("1900000003", "bread is out");
        HomePage home = (HomePage) activity.showPage(PageType.PAGE_MANI);
        layOut();
        FeedPage feed = (FeedPage) home.pager.getChildAt(0);
        // one status a page, so that the footer has older ones to fetch (read when the first request goes out)
        feed.pageSize = 1;

        BehindCheck.await(() -> shown(feed).equals(List.of(newer)));
        BehindCheck.await(() -> feed.ready && feed.refreshListView.getVisibility() == View.VISIBLE);
        layOut();
        assertTrue(feed.listView.getChildAt(1) instanceof StatusItemView);

        feed.footerView.performClick();
        BehindCheck.await(() -> shown(feed).size() == 2);
        assertEquals(older, shown(feed).get(1));

        String newest = post("1900000005", "a cat drawn");
        // what the list does when it is pulled down and let go
        new PullRefreshListener(feed).onRefresh(feed.refreshListView);
        BehindCheck.await(() -> shown(feed).contains(newest));
        assertTrue(shown(feed).indexOf(newest) < shown(feed).indexOf(newer));
    }

    @Test
    public void theTabsSwitchThePagerAndTheHomeButtonTogglesTheDrawer() throws Exception {
        HomePage home = (HomePage) activity.showPage(PageType.PAGE_MANI);
        layOut();

        home.header.findViewById(14).performClick();
        assertEquals(1, home.pager.getCurrentItem());
        home.header.findViewById(13).performClick();
        assertEquals(0, home.pager.getCurrentItem());

        home.header.findViewById(11).performClick();
        BehindCheck.await(() -> {
            layOut();
            return home.drawerOpen;
        });
        activity.onBackPressed();
        BehindCheck.await(() -> {
            layOut();
            return !home.drawerOpen;
        });
        // Back closed the drawer and left the home page open
        assertTrue(home.isAttachedToWindow());
    }
}
