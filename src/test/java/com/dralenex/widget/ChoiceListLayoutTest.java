package com.dralenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account list of the sign-in page: a radio, a name and a delete button per row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChoiceListLayoutTest {

    private final List<String> events = new ArrayList<>();
    private ChoiceListLayout accounts;
    private ListView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenUtils.initScreenMetrics(activity);
        accounts = new ChoiceListLayout(activity, new ChoiceCallback() {
            public void onItemSelected(int p) { events.add("selected " + p); }
            public void onItemClicked(int p) { events.add("delete " + p); }
            public void onItemLongClicked(int p) { events.add("long " + p); }
        });
        accounts.prepareItemView();
        accounts.addItems(List.of("alice", "bob", "carol"));
        list = (ListView) accounts.findViewById(17);
    }

    private ViewGroup row(int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return (ViewGroup) list.getChildAt(i);
    }

    private boolean checked(int i) {
        return ((CheckedTextView) row(i).getChildAt(0)).isChecked();
    }

    @Test
    public void tappingARowChecksOnlyThatRowAndReportsIt() {
        accounts.setSelectedIndex(0);
        assertEquals("bob", ((TextView) row(1).getChildAt(1)).getText().toString());
        row(1).performClick();
        assertEquals(List.of("selected 1"), events);
        assertTrue(checked(1));
        assertFalse(checked(0));
        assertFalse(checked(2));
    }

    @Test
    public void deleteButtonReportsTheRowAndRemoveItemDropsIt() {
        row(2).getChildAt(3).performClick();
        assertEquals(List.of("delete 2"), events);
        accounts.removeItem(2);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void selectionOutOfRangeChangesNothing() {
        accounts.setSelectedIndex(1);
        accounts.setSelectedIndex(3);
        assertTrue(checked(1));
    }
}
