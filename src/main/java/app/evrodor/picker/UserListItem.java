package app.evrodor.picker;

import android.content.Context;

import com.dralenex.widget.IndexedItemView;
import com.dralenex.widget.IndexedListItem;
import com.jalnenia.shareresdata.User;

public final class UserListItem extends IndexedListItem {

	public User user;

	public String name;
	public String sectionKey;
	public String sortKey;
	
	public UserCheckListener holder;
	
	/**
	 * The view reads this on every bind and the click listener flips it, so the check state
	 * survives rebinding.
	 */
	public boolean selected;

	/**
	 * The name is the user's, which getTitle returns, so data must not be null. The indexing list
	 * hands the section letter to setTitle and the sort text to setSummary; getSummary then returns
	 * the letter and getNote the sort text.
	 */
	public UserListItem(User data) {
		this.user = data;
		this.name = data.name;
	}

	@Override
	public IndexedItemView createView(Context context) {
		return new UserItemView(context);
	}

	@Override
	public String getTitle() {
		return name;
	}

	@Override
	public void setTitle(String title) {
		sectionKey = title;
	}

	@Override
	public String getSummary() {
		return sectionKey;
	}

	@Override
	public void setSummary(String summary) {
		sortKey = summary;
	}

	@Override
	public String getNote() {
		return sortKey;
	}

	@Override
	public boolean isNormal() {
		return false;
	}

}
