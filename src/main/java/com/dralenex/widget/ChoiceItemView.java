/*
 * Builds a row view for a single-choice list: a radio check mark, a title, a thin vertical
 * separator and a delete button, laid out horizontally. prepareItemView creates these children and
 * must run before bind. bind fills them from a TextChoiceItem and attaches listeners that report
 * this row's position to the item's callback. A row click, a row long click and a delete click
 * each go to a different ChoiceCallback method, while a long click on the delete button is
 * consumed and reports nothing.
 */
package com.dralenex.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.dralenex.R;

final class ChoiceItemView extends LinearLayout implements BindableItemView {
	
	final ChoiceListLayout owner;
	
	/**
	 * Holds the position from the last bind; the listeners read it when a click happens, so
	 * rebinding the view changes the position they report.
	 */
	int position;
	
	/**
	 * Taken from the last bound item; the click listeners call it directly, so it must be non-null
	 * when a click arrives.
	 */
	ChoiceCallback callback;
	
	private CheckedTextView radio;
	
	private TextView titleView;
	
	private TabButton deleteButton;
	
	public ChoiceItemView(ChoiceListLayout owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final int getPosition() {
		return position;
	}

	/**
	 * Size requests are ignored; the row's size comes from the layout params set in
	 * prepareItemView.
	 */
	@Override
	public final void setSize(int w, int h) {
		
	}

	@Override
	public final void bind(ListItem item, int position, int mode) {
		this.position = position;
		// The cast assumes this view is only bound to TextChoiceItem instances; any other ListItem
		// throws ClassCastException.
		TextChoiceItem choiceItem = (TextChoiceItem) item;
		this.callback = choiceItem.callback;
		titleView.setText(choiceItem.text);
		// The checked state is written on every bind in both branches, so a view bound again never
		// keeps the check from an earlier item.
		if(choiceItem.checked) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}
		// New listeners are made on each bind; they hold this view and read position and callback
		// only when clicked.
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		deleteButton.setOnLongClickListener(new ItemLongClickListener(this));
		setOnClickListener(new RowClickListener(this));
		setOnLongClickListener(new RowLongClickListener(this));
	}

	@Override
	public final void prepareItemView() {
		setOrientation(LinearLayout.HORIZONTAL);
		// The radio takes its natural width and a height of scaleByDensity(100), with an 18-unit
		// left margin and weight 0, so it gets no extra space.
		LinearLayout.LayoutParams itemIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.scaleByDensity(100));
		itemIconParams.weight = 0f;
		itemIconParams.leftMargin = ScreenUtils.scaleByDensity(18);
		itemIconParams.gravity = Gravity.CENTER_VERTICAL;
		radio = new CheckedTextView(getContext());
		radio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		radio.setCheckMarkDrawable(R.drawable.btn_radio_holo_light);
		addView(radio, itemIconParams);
		LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.scaleByDensity(100));
		// Weight 1 gives the title all the width left after the fixed-size radio, separator and
		// button.
		titleViewParams.weight = 1f;
		titleViewParams.gravity = Gravity.CENTER_VERTICAL;
		titleView = new TextView(getContext());
		titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleView.setTextColor(0xff6a6a6a);
		addView(titleView, titleViewParams);
		
		// One pixel wide and full height, less the 15-unit top and bottom margins, drawn with the
		// platform divider drawable.
		LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		separatorParams.weight = 0f;
		TextView separator = new TextView(getContext());
		separatorParams.topMargin = ScreenUtils.scaleByDensity(15);
		separatorParams.bottomMargin = ScreenUtils.scaleByDensity(15);
		separator.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
		addView(separator, separatorParams);
		
		// Square delete button, scaleByDensity(100) on each side, matching the height used for the
		// radio and the title.
		LinearLayout.LayoutParams iconButtonParams = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(100), ScreenUtils.scaleByDensity(100));
		iconButtonParams.weight = 0f;
		iconButtonParams.gravity = Gravity.CENTER_VERTICAL;
		deleteButton = new TabButton(getContext());
		deleteButton.setIconResource(R.drawable.ic_delete_black_24dp);
		addView(deleteButton, iconButtonParams);
		
		setBackgroundResource(R.drawable.list_item_selector);
	}
}
