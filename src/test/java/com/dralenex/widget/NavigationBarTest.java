package com.dralenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorviria.evrodor.BehindCheck;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationBarTest {

    private NavigationBar bar;
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        bar = new NavigationBar(BehindCheck.plainActivity());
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
    public void dropdownModeReplacesTheTitleAndPlainModeShowsNoRightHandViews() {
        bar.buildLayout(NavigationBar.NAVIGATOR_SIMPLE_DROPDOWN);
        assertSame(bar.rowContainer, bar.titleContainer.getParent());
        assertSame(bar.titleContainer, bar.dropdownText.getParent());
        assertEquals(NavigationBar.ID_HOME,
                ((RelativeLayout.LayoutParams) bar.titleContainer.getLayoutParams())
                        .getRule(RelativeLayout.RIGHT_OF));
        assertSame(bar.tabContainer, bar.titleView.getParent());
        assertEquals(View.GONE, bar.titleView.getVisibility());

        NavigationBar plain = new NavigationBar(bar.getContext());
        plain.prepareItemView();
        plain.buildLayout(NavigationBar.NAVIGATOR_SIMPLE);
        assertEquals(0, plain.tabContainer.getChildCount());
        assertEquals(View.INVISIBLE, plain.tabContainer.getVisibility());
    }
}
