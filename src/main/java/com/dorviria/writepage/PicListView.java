/*
 * Hosts the list of posts being published, wrapping each PostData in a PostItemData held by an
 * ItemListAdapter. prepareItemView creates both the list and the adapter, so it must run before
 * addItems or removeItem. Between startLoading and stopLoading, a PeriodicTaskTimer drives
 * refreshVisibleItems through ReloadCallback. updateItem pushes new send state into a visible row
 * or, failing that, into the stored item. Item actions go first to PicItemCallback, which asks for
 * confirmation before calling the constructor's callback.
 */
package com.dorviria.writepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnorix.apputils.PeriodicTaskTimer;
import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.PostData;
import com.dralenex.widget.ItemListAdapter;
import com.dralenex.widget.ItemView;

import java.util.Iterator;
import java.util.List;
import com.dorviria.evrodor.R;

/**
 * 发布列表
 */
@SuppressLint("InflateParams")
public final class PicListView extends RelativeLayout implements ItemView {
	
	private ListView list;

	private PeriodicTaskTimer loader;
	
	PostItemListener callback;
	/**
	 * Given to every item built in addItems; it forwards to callback only after a confirmation,
	 * and callback may be null.
	 */
	private PostItemListener defaultCallback = new PicItemCallback(this);
	
	// 发布List适配器
	ItemListAdapter adapter;
	
	private PicListView(Context context) {
		super(context);
	}
	
	public PicListView(Context context, PostItemListener callback) {
		this(context);
		this.callback = callback;
	}
	
	/**
	 * 开始定时刷新可见项
	 */
	public final void startLoading() {
		// The null check keeps repeated calls from starting a second timer.
		if (loader == null) {
			loader = new PeriodicTaskTimer(new ReloadCallback(this));
			loader.scheduleEverySecond();
		}
	}
	
	/**
	 * 停止定时刷新
	 */
	public final void stopLoading() {
		if (loader != null) {
			loader.cancelTimer();
			// Clearing the field lets a later startLoading create a fresh timer.
			loader = null;
		}
	}
	
	/**
	 * 移除指定`位置`的项目
	 * @param position 位置索引
	 */
	public final void removeItem(int position) {
		adapter.removeAt(position);
		adapter.notifyDataSetChanged();
	}
	
	/**创建列表并添加到本View*/
	public final void prepareItemView() {
		// The list fills this view.
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Inflates with a null parent; the layout params are supplied by addView below.
		list = (ListView) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.list_view, null);
		list.setId(17);
		adapter = new ItemListAdapter(getContext());
		list.setAdapter(adapter);
		list.setDividerHeight(ScreenUtils.scaleByDensity(8));
		list.setCacheColorHint(0);
		list.setBackgroundColor(Color.WHITE);
		list.setFadingEdgeLength(0);
		// Scroll events reach the adapter created above through ListScrollListener.
		list.setOnScrollListener(new ListScrollListener(this));
		addView(list, params);
	}
	
	protected final void updateItem(PostData data) {
		// Visible rows are tried first so an on-screen item updates at once; otherwise only the
		// adapter's stored data changes.
		boolean done = false;
		if (list != null) {
			int childCount = list.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = list.getChildAt(i);
				if (child != null && (child instanceof PostItemView)) {
					PostItemView view = (PostItemView) child;
					int pos = view.getDataIndex();
					// A visible row matches when its getDataIndex equals the post id.
					if (data.postId == pos) {
						view.updateItem(data);
						done = true;
						break;
					}
				} 
			}
			if (!done) {
				int count = adapter.getCount();
				for (int i = 0; i < count; i++) {
					PostItemData item = (PostItemData) adapter.getItemAt(i);
					// The first item with a matching post id wins, and only extraInfo, send state
					// and failure code and message are copied.
					if (data.postId == item.data.postId) {
						item.data.extraInfo = data.extraInfo;
						item.data.sendState = data.sendState;
						item.data.failedErrCode = data.failedErrCode;
						item.data.failedErrMsg = data.failedErrMsg;
						break;
					}
				}
			}
		}
	}
	
	public final void addItems(List list) {
		// Null or empty input leaves the adapter untouched; otherwise a single
		// notifyDataSetChanged covers every added item.
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				PostData data = (PostData) it.next();
				PostItemData item = new PostItemData(this, data, defaultCallback);
				adapter.add(item);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**刷新在列表中显示的Item*/
	protected final void refreshVisibleItems() {
		// Runs on each timer tick from ReloadCallback; children that are not PostItemView are
		// skipped.
		if (list != null) {
			int count = list.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = list.getChildAt(i);
				if (child != null && (child instanceof PostItemView)) {
					PostItemView view = (PostItemView) child;
					view.updateCountdown();
					continue;
				}
			}
		}
	}
}
