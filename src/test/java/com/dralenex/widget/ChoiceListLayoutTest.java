package com.dralenex.widget;

import static com.dorviria.evrodor.BehindCheck.layOut;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorviria.evrodor.BehindCheck;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account list of the sign-in page: a radio, a name and a delete button per row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChoiceListLayoutTest {

    @Test
    public void aTappedRowIsReportedAndAloneCheckedAndAnIndexOutOfRangeChangesNothing() {
        List<String> events = new ArrayList<>();
        ChoiceListLayout accounts = new ChoiceListLayout(BehindCheck.plainActivity(), new ChoiceCallback() {
            public void onItemSelected(int p) { events.add("selected " + p); }
            public void onItemClicked(int p) { events.add("delete " + p); }
            public void onItemLongClicked(int p) { events.add("long " + p); }
        });
        accounts.prepareItemView();
        accounts.addItems(List.of("alice", "bob", "carol"));
        ListView list = (ListView) accounts.findViewById(17);
        accounts.setSelectedIndex(0);
        ViewGroup bob = (ViewGroup) layOut(list, 800, 2000).getChildAt(1);
        assertEquals("bob", ((TextView) bob.getChildAt(1)).getText().toString());

        bob.performClick();
        accounts.setSelectedIndex(3);
        assertEquals(List.of("selected 1"), events);
        layOut(list, 800, 2000);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, ((CheckedTextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).isChecked());
        }
    }
}
