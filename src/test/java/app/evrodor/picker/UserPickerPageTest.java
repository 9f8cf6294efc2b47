package app.evrodor.picker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.db.AppDatabaseHelper;
import app.db.DatabaseManager;
import app.http.LocalApi;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.writepage.EditPage;
import com.dralenex.indexablelistview.SectionHeaderItem;
import com.dralenex.widget.ListItem2;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mention picker, opened from the compose page: friends from the server, A-Z, pick, save. */
@RunWith(RobolectricTestRunner.class)
public class UserPickerPageTest {
    private SpeedActivity activity;
    private AccessToken token;

    @BeforeClass
    public static void server() throws Exception {
        LocalApi.ensureRunning();
    }

    @Before
    public void start() throws Exception {
        activity = BehindCheck.create(null).activity;
        for (String table : new String[] { "FriendsUserTable", "RecentlyFriendsUserTable", "UserTable" }) {
            AppDatabaseHelper.getInstance(activity, "evrodor").getWritableDatabase().delete(table, null, null);
        }
        token = LocalApi.signIn(null);
        SpeedApp.instance.setAccessToken(token);
    }

    private void frame() {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        decor.draw(new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    private static <T extends View> List<T> findAll(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static List<String> rows(UserPickerPage picker) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            ListItem2 item = (ListItem2) picker.adapter.getItem(i);
            rows.add(item instanceof SectionHeaderItem ? "[" + item.getSummary() + "]" : item.getTitle());
        }
        return rows;
    }

    /** Scrolls the row into view, as a user would, and taps it. */
    private void click(UserPickerPage picker, String name) {
        picker.listView.setSelection(rows(picker).indexOf(name) + picker.listView.getHeaderViewsCount());
        frame();
        for (UserItemView row : findAll(picker, UserItemView.class, new ArrayList<>())) {
            if (row.item.user.name.equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void friendsFromTheServerArePickedIntoTheComposeTextAndTheRecentList() throws Exception {
        // nine people mentioned before, oldest first
        DatabaseManager db = DatabaseManager.getInstance(activity);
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
        db.replaceAll(token.uid, earlier);

        EditPage compose = (EditPage) activity.showPage(PageType.PAGE_EDIT);
        BehindCheck.idle(200);
        frame();
        compose.findViewById(51).performClick();
        UserPickerPage picker = findAll(activity.getWindow().getDecorView(), UserPickerPage.class, new ArrayList<>()).get(0);
        BehindCheck.await(() -> rows(picker).contains("Zhou Mei"));
        List<String> rows = rows(picker);
        assertEquals(List.of("[C]", "City Library", "[W]", "Wang Jun", "[Y]", "Yu Xiao", "[Z]", "Zhou Mei"),
                rows.subList(rows.size() - 8, rows.size()));

        click(picker, "Zhou Mei");
        click(picker, "Wang Jun");
        picker.header.findViewById(16).performClick();
        BehindCheck.await(() -> {
            for (EditText t : findAll(compose, EditText.class, new ArrayList<>())) {
                if (t.getText().toString().contains("@mei_tea @old_wang ")) {
                    return true;
                }
            }
            return false;
        });

        List<String> recent = new ArrayList<>();
        for (Object u : db.getListOf(token.uid)) {
            recent.add(((User) u).screenName);
        }
        assertEquals(10, recent.size());
        assertEquals(List.of("earlier_2", "mei_tea", "old_wang"),
                List.of(recent.get(0), recent.get(8), recent.get(9)));
    }
}
