/*
 * Tracks paging over a list. appendItems adds each page and advances loaded, lastCount and
 * position, while hasMore and getNextEnd use total and pageSize to decide on and bound the next
 * request.
 */
package com.jalnenia.shareresdata;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页参数
 */
public final class PageState {

	private List items = new ArrayList();

	/**
	 * 总的条数
	 */
	private int total;

	/**
	 * 已加载的数量
	 */
	private int loaded;

	/**
	 * 最后次加载的数量
	 */
	private int lastCount;

	/**
	 * 当前已加载到的位置
	 */
	private int position;

	/**
	 * 分页大小
	 */
	private int pageSize;

	/**
	 * 设置总的条数
	 */
	public final void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 添加新的分页内容
	 */
	public final void appendItems(List items) {
		// The page's size is added to loaded, and position then jumps to the new loaded count.
		this.items.addAll(items);
		this.lastCount = items.size();
		this.loaded += lastCount;
		this.position = loaded;
	}

	/**
	 * 是否还有下页
	 */
	public final boolean hasMore() {
		if (total > 0) {
			// Before any page has arrived, one fetch is allowed.
			if (loaded == 0 && lastCount == 0) {
				return true;
			}
			// Example: with pageSize 100 and total 250, two full pages give loaded 200, so the
			// result is true; a third page of 50 fails the full-page test.
			if (lastCount == pageSize && loaded < total) {
				return true;
			}
		}
		return false;
	}

	public final int getTotal() {
		return total;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void resetPageSize() {
		// pageSize is 0 until this runs, so getNextEnd would return position.
		pageSize = 100;
	}

	public final int getPosition() {
		return position;
	}

	public final int getNextEnd() {
		int end = position + pageSize;
		// Clamped to total: position 200, pageSize 100 and total 250 give 250.
		return end > total ? total : end;
	}

	public final List getItems() {
		return items;
	}

}
