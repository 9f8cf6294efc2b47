/*
 * Holds the data for one ChoiceListLayout row: its text, a checked flag and the row callback.
 * createView builds a ChoiceItemView for it.
 */
package com.dralenex.widget;

import android.content.Context;

public final class TextChoiceItem extends ListItem {
	
	final ChoiceListLayout owner;
	
	String text;
	
	/**
	 * Starts false; ChoiceListLayout.setSelectedIndex changes it.
	 */
	boolean checked;
	
	ChoiceCallback callback;

	public TextChoiceItem(ChoiceListLayout owner, String text, ChoiceCallback listener) {
		super();
		this.owner = owner;
		this.text = text;
		this.callback = listener;
	}

	@Override
	public final ItemView createView(Context context) {
		return new ChoiceItemView(owner, context);
	}
}
