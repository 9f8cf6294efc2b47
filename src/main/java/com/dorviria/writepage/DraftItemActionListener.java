/*
 * Button callbacks for a draft row, each given the row's list position.
 */
package com.dorviria.writepage;

public interface DraftItemActionListener {

	public void onPrimaryAction(int position);

	public void onSecondaryAction(int position);
}
