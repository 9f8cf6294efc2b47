package com.dorviria.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.http.LocalApi;
import app.statusitem.StatusItemModel;
import app.statusitem.StatusItemView;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.PageType;
import com.jalnenia.sharebean.PostTextData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page: three tabs over a pager, the drawer, and the friends timeline in the first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private BehindCheck host;

    @Before
    public void start() throws Exception {
        host = BehindCheck.open(null);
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

    @Test
    public void theFeedShowsTheTimelineThenOlderPostsFromTheFooterAndNewerOnesOnAPull() throws Exception {
        String older = post("1900000002", "morning tea");
        String newer = post("1900000003", "bread is out");
        HomePage home = (HomePage) host.activity.showPage(PageType.PAGE_MANI);
        BehindCheck.frame(host.activity);
        FeedPage feed = (FeedPage) home.pager.getChildAt(0);
        // one status a page, so that the footer has older ones to fetch (read when the first request goes out)
        feed.pageSize = 1;

        BehindCheck.await(() -> shown(feed).equals(List.of(newer)));
        BehindCheck.await(() -> feed.ready && feed.refreshListView.getVisibility() == View.VISIBLE);
        BehindCheck.frame(host.activity);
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
        HomePage home = (HomePage) host.activity.showPage(PageType.PAGE_MANI);
        BehindCheck.frame(host.activity);

        home.header.findViewById(14).performClick();
        assertEquals(1, home.pager.getCurrentItem());
        home.header.findViewById(13).performClick();
        assertEquals(0, home.pager.getCurrentItem());

        home.header.findViewById(11).performClick();
        BehindCheck.await(() -> {
            BehindCheck.frame(host.activity);
            return home.drawerOpen;
        });
        host.activity.onBackPressed();
        BehindCheck.await(() -> {
            BehindCheck.frame(host.activity);
            return !home.drawerOpen;
        });
        // Back closed the drawer and left the home page open
        assertTrue(home.isAttachedToWindow());
    }
}
