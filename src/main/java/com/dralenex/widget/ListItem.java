/*
 * Base list entry with enabled, mode and sort-order fields; each entry creates its own row view.
 */
package com.dralenex.widget;

import android.content.Context;

public abstract class ListItem {
	
	public boolean enabled = true;
	
	public int mode = 1;
	
	public int sortOrder;
	
	public abstract ItemView createView(Context context);
}
