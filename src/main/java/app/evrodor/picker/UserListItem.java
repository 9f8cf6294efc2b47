package app.evrodor.picker;

import android.content.Context;

import com.dralenex.widget.ItemView2;
import com.dralenex.widget.ListItem2;
import com.jalnenia.shareresdata.User;

public final class UserListItem extends ListItem2 {

	public User user;

	public String label;
	public String detail;
	public String title;
	
	public UserCheckListener holder;
	
	/**
	 * The view reads this on every bind and the click listener flips it, so the check state
	 * survives rebinding.
	 */
	public boolean selected;

	/**
	 * The label starts as the user's name, which getTitle returns, so data must not be null.
	 */
	public UserListItem(User data) {
		this.user = data;
		this.label = data.name;
	}

	@Override
	public ItemView2 createView(Context context) {
		return new UserItemView(context);
	}

	@Override
	public String getTitle() {
		return label;
	}

	@Override
	public void setTitle(String title) {
		detail = title;
	}

	@Override
	public String getSummary() {
		return detail;
	}

	@Override
	public void setSummary(String summary) {
		title = summary;
	}

	@Override
	public String getNote() {
		return title;
	}

	@Override
	public boolean isNormal() {
		return false;
	}

}
