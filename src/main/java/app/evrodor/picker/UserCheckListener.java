/*
 * Lets rows report selection changes; canToggle is consulted only before checking an item, never
 * before unchecking it.
 */
package app.evrodor.picker;

import com.jalnenia.shareresdata.User;

public interface UserCheckListener {

	public void setChecked(User user, boolean checked);
	
	public boolean canToggle();

}
