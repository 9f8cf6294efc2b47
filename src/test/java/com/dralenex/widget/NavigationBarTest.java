package com.dralenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnorix.apputils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationBarTest {

    private NavigationBar bar;
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenUtils.initScreenMetrics(activity);
        bar = new NavigationBar(activity);
        bar.prepareItemView();
        bar.setListener(clicked::add);
    }

    @Test
    public void backButtonAndLabelReachTheListener() {
        bar.buildLayout(NavigationBar.NAVIGATOR_SIMPLE_LABEL);
        bar.findViewById(NavigationBar.ID_HOME).performClick();
        bar.labelButton.performClick();
        assertEquals(List.of(NavigationBar.ID_HOME, NavigationBar.ID_LABEL_BUTTON), clicked);
        // The pages put their count label RIGHT_OF the title: the title sits in rowContainer.
        assertSame(bar.rowContainer, bar.titleView.getParent());
        assertEquals(View.VISIBLE, bar.tabContainer.getVisibility());
    }

    @Test
    public void dropdownModeReplacesTheTitle() {
        bar.buildLayout(NavigationBar.NAVIGATOR_SIMPLE_DROPDOWN);
        assertSame(bar.rowContainer, bar.titleContainer.getParent());
        assertSame(bar.titleContainer, bar.dropdownText.getParent());
        assertEquals(NavigationBar.ID_HOME,
                ((RelativeLayout.LayoutParams) bar.titleContainer.getLayoutParams())
                        .getRule(RelativeLayout.RIGHT_OF));
        assertSame(bar.tabContainer, bar.titleView.getParent());
        assertEquals(View.GONE, bar.titleView.getVisibility());
    }

    @Test
    public void tabClickIsReportedByViewId() {
        bar.buildLayout(NavigationBar.NAVIGATOR_TRIPLE_TAB);
        bar.findViewById(NavigationBar.ID_TAB_MESSAGES).performClick();
        assertEquals(List.of(NavigationBar.ID_TAB_MESSAGES), clicked);
    }

    @Test
    public void plainModeShowsNoRightHandViews() {
        bar.buildLayout(NavigationBar.NAVIGATOR_SIMPLE);
        assertEquals(0, bar.tabContainer.getChildCount());
        assertEquals(View.INVISIBLE, bar.tabContainer.getVisibility());
    }
}
