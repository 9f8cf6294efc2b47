package com.dralenex.indexablelistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import app.evrodor.picker.UserListItem;
import com.dorviria.evrodor.BehindCheck;
import com.dralenex.widget.IndexableListAdapter;
import com.dralenex.widget.IndexedListItem;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The A-Z list of the mention picker: sections, the letter bar and its jumps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IndexedListTest {

    private Activity activity;
    private IndexableListAdapter adapter;

    private static UserListItem user(String name) {
        User u = new User();
        u.name = name;
        return new UserListItem(u);
    }

    @Before
    public void setUp() {
        activity = BehindCheck.plainActivity();
        SectionedList index = new SectionedList();
        for (String name : new String[] {"carl", "bob", "Ann", "9lives", "Alice"}) {
            index.addItem(user(name));
        }
        index.addPinnedItem(user("Zed"));
        index.pinItems();
        index.enableHeaders();
        index.rebuildIndex();
        adapter = new IndexableListAdapter(activity);
        adapter.setIndex(index);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            IndexedListItem item = (IndexedListItem) adapter.getItem(i);
            rows.add(item instanceof SectionHeaderItem ? "[" + item.getSummary() + "]" : item.getTitle());
        }
        return rows;
    }

    @Test
    public void pinnedUsersFirstThenOneSectionPerLetterAndOthersLast() {
        assertEquals(List.of("[@]", "Zed", "[A]", "Alice", "Ann", "[B]", "bob", "[C]", "carl", "[~]", "9lives"),
                rows());
        assertEquals(false, adapter.isEnabled(2));
        String letters = "\u2606ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        assertEquals(letters.length(), adapter.getSections().length);
        assertEquals(0, adapter.getPositionForSection(0));
        assertEquals(2, adapter.getPositionForSection(letters.indexOf('A')));
        assertEquals(7, adapter.getPositionForSection(letters.indexOf('C')));
        // A letter without users jumps to the next section; '#' holds names outside A-Z.
        assertEquals(9, adapter.getPositionForSection(letters.indexOf('D')));
        assertEquals(9, adapter.getPositionForSection(letters.indexOf('#')));
    }

    @Test
    public void rebuildingKeepsOneHeaderPerSection() {
        SectionedList index = new SectionedList();
        index.enableHeaders();
        index.addItem(user("bob"));
        index.rebuildIndex();
        index.rebuildIndex();
        assertEquals(2, index.size());
    }

    @Test
    public void touchingALetterScrollsPastTheRefreshHeaderToItsSection() {
        List<Integer> jumps = new ArrayList<>();
        ListView list = new ListView(activity) {
            @Override
            public void setSelection(int position) {
                jumps.add(position);
            }
        };
        list.setAdapter(adapter);
        SideIndexView bar = BehindCheck.layOut(new SideIndexView(activity, list), 1000, 1400);
        float density = activity.getResources().getDisplayMetrics().density;
        float top = 14 * density, slot = (1400 - 28 * density) / 28f;
        long now = SystemClock.uptimeMillis();
        // Slot 3 is 'C'.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 990, top + 3.5f * slot, 0);
        assertEquals(true, bar.onTouchEvent(down));
        MotionEvent left = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, top + 1.5f * slot, 0);
        bar.onTouchEvent(left);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 990, top + 1.5f * slot, 0);
        bar.onTouchEvent(up);
        assertEquals(List.of(8), jumps);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIndexOverlayPaintsItsLettersDownTheRightSide() {
        IndexableListView list = BehindCheck.layOut(new IndexableListView(activity, null), 400, 1400);
        IndexableListAdapter empty = new IndexableListAdapter(activity);
        empty.setIndex(new SectionedList());
        list.setAdapter(empty);
        Bitmap bitmap = Bitmap.createBitmap(400, 1400, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // With no rows, only the letters paint: in the column 10dp in from the right, nowhere else.
        int column = 400 - (int) (30 * activity.getResources().getDisplayMetrics().density);
        int inColumn = 0, elsewhere = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 1400; y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    if (x >= column) inColumn++; else elsewhere++;
                }
            }
        }
        assertEquals(0, elsewhere);
        assertEquals(true, inColumn > 0);
    }
}
