package app.evrodor.picker;

import static com.dorviria.evrodor.BehindCheck.UID;
import static com.dorviria.evrodor.BehindCheck.all;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.db.DatabaseManager;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.writepage.EditPage;
import com.dralenex.indexablelistview.SectionHeaderItem;
import com.dralenex.widget.IndexedListItem;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mention picker, opened from the compose page: friends from the server, A-Z, pick, save. */
@RunWith(RobolectricTestRunner.class)
public class UserPickerPageTest {
    private static List<String> rows(UserPickerPage picker) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            IndexedListItem item = (IndexedListItem) picker.adapter.getItem(i);
            rows.add(item instanceof SectionHeaderItem ? "[" + item.getSummary() + "]" : item.getTitle());
        }
        return rows;
    }

    /** Scrolls the row into view, as a user would, and taps it. */
    private static void click(BehindCheck host, UserPickerPage picker, String name) {
        picker.listView.setSelection(rows(picker).indexOf(name) + picker.listView.getHeaderViewsCount());
        BehindCheck.frame(host.activity);
        for (UserItemView row : all(picker, UserItemView.class)) {
            if (row.item.user.name.equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void friendsFromTheServerReplaceTheStoredOnesAndArePickedIntoTheComposeTextAndTheRecentList() throws Exception {
        BehindCheck host = BehindCheck.open(null);
        // nine people mentioned before, oldest first
        DatabaseManager db = DatabaseManager.getInstance(host.activity);
        List<User> earlier = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            User u = new User();
            u.id = 1800000000L + i;
            u.idstr = String.valueOf(u.id);
            u.name = "Earlier " + i;
            u.screenName = "earlier_" + i;
            u.profileImageUrl = "http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/avatar/" + u.idstr + ".png";
            db.saveUser(u);
            earlier.add(u);
        }
        db.saveRecentUsers(UID, earlier);
        // a friend the server no longer has, still in the local store
        User gone = new User();
        gone.id = 1700000001L;
        gone.idstr = String.valueOf(gone.id);
        gone.name = "Gone Friend";
        gone.screenName = "gone_friend";
        db.saveFriends(UID, List.of(gone));

        EditPage compose = host.top(EditPage.class);
        BehindCheck.frame(host.activity);
        compose.findViewById(51).performClick();
        UserPickerPage picker = host.top(UserPickerPage.class);
        BehindCheck.await(() -> rows(picker).contains("Gone Friend"));
        picker.loadUsers(); // what a pull on the list does
        BehindCheck.await(() -> rows(picker).contains("Zhou Mei") && !rows(picker).contains("Gone Friend"));
        assertEquals(4, db.countFriends(UID)); // the next opening reads these: the gone friend is not among them
        List<String> rows = rows(picker);
        assertEquals(List.of("[C]", "City Library", "[W]", "Wang Jun", "[Y]", "Yu Xiao", "[Z]", "Zhou Mei"),
                rows.subList(rows.size() - 8, rows.size()));

        click(host, picker, "Zhou Mei");
        click(host, picker, "Wang Jun");
        picker.header.findViewById(16).performClick();
        BehindCheck.await(() -> {
            for (EditText t : all(compose, EditText.class)) {
                if (t.getText().toString().contains("@mei_tea @old_wang ")) {
                    return true;
                }
            }
            return false;
        });

        List<String> recent = new ArrayList<>();
        for (Object u : db.getRecentUsers(UID)) {
            recent.add(((User) u).screenName);
        }
        assertEquals(10, recent.size());
        assertEquals(List.of("earlier_2", "mei_tea", "old_wang"),
                List.of(recent.get(0), recent.get(8), recent.get(9)));
    }
}
