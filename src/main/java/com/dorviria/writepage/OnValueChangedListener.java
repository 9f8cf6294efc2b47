/*
 * Change callback for CountPicker; its notifyChanged always passes 0 as datetime.
 */
package com.dorviria.writepage;

public interface OnValueChangedListener {

	public void onValueChanged(long datetime);
}
