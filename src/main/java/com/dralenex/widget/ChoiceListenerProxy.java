/*
 * Forwards row events to the owning layout's callback when one is set; a selection first moves the
 * check to that position, so the list is updated before the outside callback runs.
 */
package com.dralenex.widget;

final class ChoiceListenerProxy implements ChoiceCallback {
	
	final ChoiceListLayout owner;
	
	ChoiceListenerProxy(ChoiceListLayout owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(int position) {
		owner.setSelectedIndex(position);
		if(owner.callback != null) {
			owner.callback.onItemSelected(position);
		}
	}

	@Override
	public final void onItemClicked(int position) {
		if(owner.callback != null) {
			owner.callback.onItemClicked(position);
		}
	}

	@Override
	public final void onItemLongClicked(int position) {
		if(owner.callback != null) {
			owner.callback.onItemLongClicked(position);
		}
	}

}
