package app.listdialog;

import static com.dorviria.evrodor.BehindCheck.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorviria.evrodor.BehindCheck;
import com.dralenex.dralenex.R;
import com.dralenex.holodialog.HoloAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The draft and saved-style lists of the note editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemListViewTest {

    private final List<String> events = new ArrayList<>();
    private ListView list;

    @Before
    public void setUp() {
        ItemListView drafts = new ItemListView(BehindCheck.plainActivity(), new ItemListener() {
            public void onItemLongClick(int p) { events.add("long " + p); }
            public void onItemClick(int p) { events.add("open " + p); }
            public void onDeleteClick(int p) { events.add("deleted " + p); }
        });
        drafts.prepareItemView();
        NamedItem first = () -> "Monday note";
        NamedItem second = () -> "Tuesday note";
        drafts.setItems(List.of(first, second));
        list = (ListView) drafts.findViewById(17);
    }

    private ViewGroup row(int i) {
        return (ViewGroup) layOut(list, 800, 2000).getChildAt(i);
    }

    private HoloAlertDialog askDelete(int i) {
        row(i).getChildAt(2).performClick();
        return (HoloAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(HoloAlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowTheNamesAndATapOpensOne() {
        assertEquals("Tuesday note", ((TextView) row(1).getChildAt(0)).getText().toString());
        row(1).performClick();
        assertEquals(List.of("open 1"), events);
    }

    @Test
    public void deleteAsksFirstCancelKeepsTheRowAndOkRemovesIt() {
        HoloAlertDialog dialog = askDelete(1);
        press(dialog, R.id.button2);
        assertEquals(List.of(), events);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(dialog.isShowing());

        dialog = askDelete(0);
        assertEquals(List.of(), events);
        press(dialog, R.id.button1);
        assertEquals(List.of("deleted 0"), events);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tuesday note", ((TextView) row(0).getChildAt(0)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
