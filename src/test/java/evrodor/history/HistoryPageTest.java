package evrodor.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.BehindCheck.Media;
import com.dorviria.evrodor.PageType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HistoryPageTest {
	private HistoryPage page;
	private BehindCheck host;
	private Record[] handedBack;

	/** Noon, daysAgo days back, in ms. */
	private static long noon(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		c.set(Calendar.HOUR_OF_DAY, 12);
		c.set(Calendar.MINUTE, 0);
		return c.getTimeInMillis();
	}

	private static Object[] image(String album, String name, int daysAgo, int minute) {
		return new Object[] { "/sdcard/DCIM/" + album + "/" + name, album, noon(daysAgo) - minute * 60000L };
	}

	@Before
	public void openGallery() throws Exception {
		List<Object[]> images = new ArrayList<>();
		for (int i = 0; i < 2; i++) images.add(image("Camera", "today" + i + ".jpg", 0, i));
		for (int i = 0; i < 3; i++) images.add(image("Camera", "yesterday" + i + ".jpg", 1, i));
		for (int i = 0; i < 6; i++) images.add(image("Screenshots", "old" + i + ".png", 5, i));
		Media.serve(images.toArray(new Object[0][]));
		RecordStore.clear(); // static: a gallery of an earlier test in this JVM may have left it filled
		BehindCheck.clear();
		host = BehindCheck.create(null).pass();
		page = (HistoryPage) host.activity.showPage(PageType.PAGE_GALLERY);
		page.setSelectionListener(records -> handedBack = records);
		BehindCheck.await(() -> page.adapter.getCount() > 0 && page.pendingTasks.isEmpty());
	}

	private List<String> rowsShown() {
		List<String> rows = new ArrayList<>();
		for (Object item : page.adapter.getItems()) {
			rows.add(item instanceof HeaderItem ? ((HeaderItem) item).title : "" + ((GroupItem) item).items.size());
		}
		return rows;
	}

	@Test
	public void groupsImagesByDayTakesAtMostNineAndHandsThePathsBack() throws Exception {
		String older = new java.text.SimpleDateFormat("yyyy-MM-dd").format(noon(5));
		assertEquals(List.of("Today", "2", "Yesterday", "3", older, "4", "2"), rowsShown());

		BehindCheck.idle(100);
		List<CheckableFrame> cells = new ArrayList<>();
		for (CheckableFrame cell : BehindCheck.all(page, CheckableFrame.class)) {
			if (cell.getVisibility() == View.VISIBLE) {
				cells.add(cell);
			}
		}
		assertEquals(11, cells.size());
		for (int i = 0; i < 10; i++) {
			cells.get(i).performClick();
		}
		assertEquals(9, RecordStore.count());
		assertNotNull("the tenth pick is refused with a notice", ShadowDialog.getLatestDialog());
		assertEquals("Done(9)", ((android.widget.TextView) page.header.labelButton.getChildAt(0)).getText().toString());

		page.header.labelButton.performClick();
		BehindCheck.idle(100);
		assertEquals(9, handedBack.length);
		assertEquals("/sdcard/DCIM/Camera/today0.jpg", handedBack[0].path);
		assertEquals("/sdcard/DCIM/Screenshots/old3.png", handedBack[8].path);
		assertNotSame("the gallery page is closed", page, host.top());
	}

	@Test
	public void theAlbumFilterShowsOneAlbumAndBackShowsAllAgain() throws Exception {
		page.header.titleContainer.performClick();
		BehindCheck.await(() -> page.popup != null && page.pendingTasks.isEmpty());
		ListView albums = (ListView) page.popup.getContentView();
		assertEquals("All pictures(11)", albums.getAdapter().getItem(0));
		assertEquals("Screenshots(6)", albums.getAdapter().getItem(2));

		albums.performItemClick(null, 2, 2);
		BehindCheck.await(() -> page.pendingTasks.isEmpty() && rowsShown().size() == 3);
		assertEquals("Screenshots", page.header.dropdownText.getText().toString());

		host.activity.onBackPressed();
		BehindCheck.await(() -> page.pendingTasks.isEmpty() && rowsShown().size() == 7);
		assertEquals("All pictures", page.header.dropdownText.getText().toString());
	}

	@Test
	public void pullToRefreshReadsTheDeviceImagesAgain() throws Exception {
		Media.rows.add(0, new Object[] { "/sdcard/DCIM/Camera/new.jpg", "Camera", noon(0) + 60000 });
		assertEquals("2", rowsShown().get(1));
		page.refreshLayout.setRefreshing(true);
		new RefreshListener(page).onRefresh();
		BehindCheck.await(() -> page.pendingTasks.isEmpty() && "3".equals(rowsShown().get(1)));
		assertTrue(!page.refreshLayout.isRefreshing());
		assertNull(handedBack);
	}
}
