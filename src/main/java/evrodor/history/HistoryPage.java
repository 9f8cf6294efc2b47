/*
 * Shows the stored records as a day-grouped grid of selectable thumbnails, with a filter popup by
 * source and pull-to-refresh. Each request posts a task code to the worker handler, guarded by
 * pendingTasks so only one of each kind runs at a time. The answer returns to the main handler,
 * which updates the UI and clears the code: 2849 answers with 2593, 2850 with 2851 and 3877 with
 * 3876. keyword and showAll track whether a single source is shown; the scroll position is saved
 * under "x_postion" and restored after loading while all records are shown.
 */
package evrodor.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.evrodor.WorkMsg;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.dralenex.R;
import com.dralenex.widget.BaseContainerView;
import com.dralenex.widget.CenteredTextView;
import com.dralenex.widget.ItemListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public final class HistoryPage extends BaseContainerView {
	
	ItemListAdapter adapter;
	String keyword;
	/**
	 * True while the unfiltered list is shown; the scroll position is saved and restored only in
	 * that state.
	 */
	boolean showAll = true;
	SwipeRefreshLayout refreshLayout;
	
	String countFormat;
	String limitHint;
	/**
	 * Last position reported by a row's setSize; hasPopups writes it to preferences.
	 */
	int scrollPosition;
	PopupWindow popup;
	ImageView filterIcon;
	View mask;
	private String[] weekNames;
	private String[] dayLabels;
	private List records = null;
	private ListView listView;
	private LinearLayout toolbar;
	private TextView titleView;
	private CenteredTextView titleBar;
	/**
	 * Limit that ThumbnailClickListener checks before it allows another record to be selected.
	 */
	public static int maxSelection = 9;
	private SelectionListener selectionListener;

	public HistoryPage(Context context) {
		super(context);
	}
	
	/**
	 * Forwards a list scroll state to the app dispatcher as work code 2624.
	 */
	public static void sendScrollState(int state) {
		WorkMsg msg = new WorkMsg();
		msg.what = 2624;
		msg.arg1 = state;
		SpeedApp.instance.getMessageDispatcher().sendWork(msg);
	}
	
	/**
	 * Forwards a row's reported size and position as work code 2628.
	 */
	static void sendItemState(int size, int position) {
		WorkMsg msg = new WorkMsg();
		msg.what = 2628;
		msg.arg1 = size;
		msg.arg2 = position;
		SpeedApp.instance.getMessageDispatcher().sendWork(msg);
	}
	
	/**
	 * Loads the grouped records on the worker thread, filtered by source unless the source is null
	 * or empty. A call made while a load is pending is dropped. Before switching to a source, the
	 * current scroll position is saved.
	 */
	void requestRecords(String source) {
		if (pendingTasks.contains(2849)) return;
		pendingTasks.add(2849);
		if (!TextUtils.isEmpty(source)) {
			hasPopups();
		}
		showProgressDialog(R.string.dialog_message_wait);
		workerHandler.obtainMessage(2849, source).sendToTarget();
	}
	
	// Groups the records by day, newest day first, with a header row per day and rows of four thumbnails.
	private ArrayList groupRecords(String source) {
		ArrayList records = RecordStore.query(getContext(), source);
		// A null query result is passed on as null; the main handler then keeps the list as it is
		// but still finishes the request.
		if (records == null) {
			return null;
		}
		ArrayList list = new ArrayList();
		Record[] loadedRecords = (Record[]) records.toArray(new Record[records.size()]);
		ArrayList groups = new ArrayList();
		HashMap groupMap = new HashMap();
		Date date = new Date();
		for (Record record : loadedRecords) {
			// record.time is in seconds. Clearing hours, minutes and seconds gives the local
			// midnight that serves as the day key, so records at 09:00 and 21:30 on the same day
			// share one key.
			date.setTime(record.time * 1000L);
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			long millis = date.getTime();
			ArrayList items = (ArrayList) groupMap.get(millis);
			if (items == null) {
				items = new ArrayList();
				groupMap.put(millis, items);
				// groups keeps the days in the order first met, while the map finds an existing
				// day; both hold the same list object.
				groups.add(items);
			}
			items.add(record);
		}
		Collections.sort(groups, new DateComparator(this));
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		ArrayList existingItems = groups;
		ArrayList existingList = list;
		for (ArrayList items : (ArrayList<ArrayList>) existingItems) {
			if (items != null) {
				int size = items.size();
				if (size > 0) {
					long itemMillis = ((Record)items.get(0)).time * 1000L;
					calendar.setTimeInMillis(itemMillis);
					int itemYear = calendar.get(Calendar.YEAR);
					int itemMonth = calendar.get(Calendar.MONTH);
					int itemDay = calendar.get(Calendar.DAY_OF_MONTH);
					// DAY_OF_WEEK runs from 1 for Sunday to 7, and is used directly as the index
					// into weekNames.
					int itemWeek = calendar.get(Calendar.DAY_OF_WEEK);
					HeaderItem headerItem = new HeaderItem(this);
					headerItem.count = size;
					// HeaderClickListener uses this source, taken from the day's first record, to
					// filter.
					headerItem.source = ((Record)items.get(0)).source;
					// dayDiff matters only when year and month match: 0 means today and 1
					// yesterday, and both index dayLabels. If today is the 12th, a record from the
					// 11th gives dayDiff 1, so the title is dayLabels[1] and the detail is the
					// date plus the weekday. Any other difference falls back to the plain date as
					// title.
					int dayDiff = day - itemDay;
					date.setTime(itemMillis);
					if (itemYear != year || itemMonth != month || dayDiff >= 2 || dayDiff < 0) {
						headerItem.title = dateFormat.format(date);
						headerItem.detail = "(" + weekNames[itemWeek] + ")";
					} else {
						headerItem.title = dayLabels[dayDiff];
						headerItem.detail = dateFormat.format(date);
						String temp = headerItem.detail;
						headerItem.detail = new StringBuilder(String.valueOf(temp)).append("(").append(weekNames[itemWeek]).append(")").toString();
					}
					existingList.add(headerItem);
					// Splits the day's records into rows of four: 10 records give rows of 4, 4 and
					// 2.
					int i = 0;
					while (i < size) {
						GroupItem groupItem = new GroupItem(this);
						existingList.add(groupItem);
						int j = 0;
						while (j < 4) {
							if (i < size) {
								RecordItem recordItem = new RecordItem(this);
								recordItem.record = (Record)items.get(i);
								groupItem.items.add(recordItem);
								i++;
							}
							j++;
						}
					}
				}
			}
		}
		return existingList;
	}
	
	/**
	 * Shows the title with the RecordStore count in parentheses when the count is positive,
	 * otherwise the bare title.
	 */
	final void updateTitle() {
		int count = RecordStore.count();
		if (count > 0) {
			titleBar.setText(String.format("%s(%d)", resources.getString(2131165317), count));
		} else {
			titleBar.setTextResId(2131165317);
		}
	}
	
	/**
	 * The view is built after the base worker starts, because building ends with requestRecords,
	 * which posts to workerHandler.
	 */
	@Override
	public final void startWorker() {
		super.startWorker();
		prepareItemView();
	}
	
	public final void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
	}
	
	@Override
	public final boolean handleMainMessage(Message message) {
		boolean handled = false;
		switch (message.what) {
		case 2593: 
			records = (ArrayList) message.obj;
			
			// A null result keeps the adapter contents, but the title, dialog and pending code are
			// still handled below.
			if (records != null) {
				adapter.clear();
				adapter.addAll(records);
				adapter.notifyDataSetChanged();
			}
			if (showAll) {
				titleView.setText(2131165384);
			} else {
				titleView.setText(keyword);
			}
			if (showAll) {
				// The saved position is restored only when it lies beyond one screen. Rows are a
				// quarter of the short side tall, so on a 1080 by 1920 screen a row is 270 px and
				// 7 rows fit; saved positions above 8 scroll to one before the saved position.
				scrollPosition = prefs.getInt("x_postion", 0);
				int rowHeight = ScreenUtils.getMinPixels() / 4;
				int lines = ScreenUtils.getMaxPixels() / rowHeight;
				if (scrollPosition > lines + 1) {
					listView.smoothScrollToPosition(scrollPosition - 1);
				}
			}
			updateTitle();
			dismissDialog();
			// Clearing the code lets the next requestRecords run.
			pendingTasks.remove(2849);
			break;
		case 2851:
			dismissDialog();
			pendingTasks.remove(2850);
			// Builds the filter popup. Index 0 is an entry for all records, counted as the sum of
			// the section counts; each later index matches one section in order.
			List groupList = (List) message.obj;
			if (groupList != null && groupList.size() > 0) {
				ListView popupList = (ListView) inflater.inflate(R.layout.dialog_layout_list, null);
				String[] groupNames = new String[groupList.size() + 1];
				String[] displayNames = new String[groupList.size() + 1];
				groupNames[0] = resources.getString(2131165384);
				int totalCount = 0;
				int index = 1;
				for (Object obj : groupList) {
					Section section = (Section)obj;
					groupNames[index] = section.title;
					if (section.items != null) {
						int count = section.items.size();
						totalCount += count;
						displayNames[index] = String.format("%s(%d)", section.title, count);
					}
					index++;
				}
				displayNames[0] = String.format("%s(%d)", groupNames[0], totalCount);
				ArrayAdapter popupAdapter = new ArrayAdapter(getContext(), R.layout.dialog_layout_list_item, R.id.text1, displayNames);
				popupList.setBackgroundColor(0xfff4f4f4);
				popupList.setAnimationCacheEnabled(false);
				popupList.setFadingEdgeLength(0);
				popupList.setScrollingCacheEnabled(false);
				popupList.setAdapter(popupAdapter);
				// The listener gets groupNames rather than displayNames, so a chosen entry filters
				// by the bare section title without its count.
				popupList.setOnItemClickListener(new ItemClickListener(this, groupNames));
				filterIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
				rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// A grey mask at alpha 157 of 255 dims the content while the popup is open;
				// DismissListener removes it.
				mask = new View(context);
				mask.setBackgroundColor(android.graphics.Color.GRAY);
				mask.getBackground().setAlpha(157);
				contentLayout.addView(mask, rowParams);
				popup = new PopupWindow(popupList, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				popup.setBackgroundDrawable(new BitmapDrawable());
				popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
				popup.showAsDropDown(header);
				popup.setFocusable(true);
				popup.setTouchable(true);
				popup.setOutsideTouchable(true);
				popup.update();
				popup.setOnDismissListener(new DismissListener(this));
			}
			break;
		// After the store is cleared, waits 100 ms, then stops the refresh spinner and reloads the
		// current keyword's records.
		case 3876: 
			pendingTasks.remove(3877);
			postDelayed(new RefreshRunnable(this), 100L);
			break;
		}
		return handled;
	}
	
	/**
	 * Hands the selected records to the listener, if one is set, and closes the page; with nothing
	 * selected it does nothing.
	 */
	protected final void confirmSelection() {
		if (RecordStore.getSelected() != null && RecordStore.getSelected().length > 0) {
			if (selectionListener != null) {
				selectionListener.onSelected(RecordStore.getSelected());
			}
			SpeedActivity.instance.popPage();
		}
	}

	@Override
	public final boolean handleWorkerMessage(Message message) {
		boolean handled = false;
		switch (message.what) {
		case 3877: 
			// Clears the store on the worker thread before the main side schedules the reload.
			RecordStore.clear();
			mainHandler.obtainMessage(3876).sendToTarget();
			break;
		case 2849: 
			String source = (String) message.obj;
			ArrayList records;
			// An empty source resets to the unfiltered view. A given source sets the filter only
			// if it yields records; otherwise keyword and showAll keep their values, and the empty
			// or null result is still posted.
			if (TextUtils.isEmpty(source)) {
				records = groupRecords(null);
				keyword = null;
				showAll = true;
			} else {
				records = groupRecords(source);
				if (records != null && records.size() > 0) {
					showAll = false;
					keyword = source;
				}
			}
			mainHandler.obtainMessage(2593, records).sendToTarget();
			break;
		case 2850: 
			ArrayList allSections = RecordStore.queryAll(getContext());
			mainHandler.obtainMessage(2851, allSections).sendToTarget();
			break;
		}
		return handled;
	}
	
	/**
	 * Persists scrollPosition under "x_postion" with a blocking commit.
	 */
	public final void hasPopups() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("x_postion", scrollPosition);
		editor.commit();
	}
	
	/**
	 * Loads all sections on the worker for the filter popup, one request at a time; the result
	 * arrives as 2851.
	 */
	protected final void requestGroups() {
		if (pendingTasks.contains(2850)) return;
		pendingTasks.add(2850);
		showProgressDialog(R.string.dialog_message_wait);
		workerHandler.obtainMessage(2850).sendToTarget();
	}
	
	/**
	 * Clears the store on the worker, with no progress dialog because the swipe spinner is already
	 * showing.
	 */
	protected final void requestRefresh() {
		if (pendingTasks.contains(3877)) return;
		pendingTasks.add(3877);
		workerHandler.obtainMessage(3877).sendToTarget();
	}
	
	/**
	 * While a source filter is active, resets to all records and returns true instead of asking
	 * the base class to release.
	 */
	@Override
	public final boolean releaseWorkerIfIdle() {
		boolean released = false;
		if (!showAll) {
			requestRecords(null);
			released = true;
		} else {
			released = super.releaseWorkerIfIdle();
		}
		return released;
	}
	
	/**
	 * Saves the scroll position and clears the store before the base release.
	 */
	@Override
	public final void releaseWorker() {
		hasPopups();
		RecordStore.clear();
		super.releaseWorker();
	}
	
	@Override
	public final void prepareItemView() {
		super.prepareItemView();
		refreshLayout = new SwipeRefreshLayout(context);
		weekNames = getResources().getStringArray(R.array.gallery_weeks);
		dayLabels = getResources().getStringArray(R.array.gallery_date);
		countFormat = resources.getString(2131165254);
		limitHint = resources.getString(2131165255);
		header.buildLayout(37);
		titleBar = header.labelButton;
		toolbar = header.titleContainer;
		titleView = header.dropdownText;
		filterIcon = header.arrowIcon;
		toolbar.setOnClickListener(new ToolbarClickListener(this));
		titleBar.setTextResId(2131165317);
		titleView.setText(2131165384);
		header.setListener(new ActionListener(this));
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listView = new ListView(context);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		adapter = new ItemListAdapter(context);
		adapter.useTwoViewTypes();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener(this));
		contentLayout.setBackgroundColor(-1);
		refreshLayout.addView(listView, rowParams);
		rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(refreshLayout, rowParams);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		// The first load shows all records; its 2593 answer restores the saved scroll position.
		requestRecords(null);
	}
	
}
