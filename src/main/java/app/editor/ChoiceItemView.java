/*
 * A settings row showing a title, the current choice text and an expand button. prepareItemView
 * builds the child views, and bind fills them from a ChoiceItem, so bind must come after
 * prepareItemView. A tap on the button or its strip goes through ChoiceClickListener to a
 * single-choice dialog. That dialog's ChoiceDialogListener writes the new index back into the item
 * and calls refreshValue.
 */
package app.editor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.TabButton;

public final class ChoiceItemView extends RelativeLayout implements ItemView
{
	// Layout
	private TextView titleView;
	private TextView valueView;
	private TabButton button;
	
	// Data
	ChoiceItem item;
	
	// Listeners
	private OnClickListener clickListener = new ChoiceClickListener(this);
	
	public ChoiceItemView(Context context) {
		super(context);
	}
	
	/**
	 * Update the selected value text.
	 * */
	public final void refreshValue() {
		// When there are no entries (null or empty), the value text is left as it is.
		String[] choices = this.item.resolveChoices(getContext());
		if (null != choices && choices.length > 0) {
			// Ensure value range
			if (this.item.selected < 0) {
				this.item.selected = 0;
			} else if (this.item.selected >= choices.length-1) {
				this.item.selected = choices.length-1;
			}
			
			// Example: with 3 entries, selected 5 becomes 2 and -1 becomes 0. The clamped index is
			// also stored back into the item.
			this.valueView.setText(choices[this.item.selected]);
		}
	}

	public final void bind(ListItem item) {
		this.item = (ChoiceItem)item;
		
		// Bind title, value to view
		this.titleView.setText(this.item.title);
		// The title comes straight from the item, while the value text goes through refreshValue,
		// which may change item.selected.
		refreshValue();
	}

	@Override
	public final void prepareItemView() {
		// Setup container with defaults
		Context ctx = getContext();		
		
		int hPadding = ScreenUtils.scaleByDensity(10);
		int vPadding = ScreenUtils.scaleByDensity(18);
		setPadding(hPadding, vPadding, hPadding, vPadding);
		
		RelativeLayout.LayoutParams rlp;
		// -2 is WRAP_CONTENT and -1 is MATCH_PARENT in these layout params.
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		
		int b;
		this.titleView = new TextView(ctx);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		this.titleView.setTextColor(0xFF000000);
		// These ids let the RIGHT_OF rules place the value after the title and the button strip
		// after the value.
		this.titleView.setId(TITLE_ID);
		this.titleView.setSingleLine();
		this.titleView.setGravity(Gravity.CENTER);
		addView(this.titleView, rlp);
		
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		rlp.addRule(RelativeLayout.RIGHT_OF, TITLE_ID);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		b = ScreenUtils.scaleByDensity(10);
		rlp.leftMargin = b;
		this.valueView = new TextView(ctx);
		this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		this.valueView.setTextColor(0xCF959595);
		b = ScreenUtils.scaleByDensity(100);
		this.valueView.setMinimumWidth(b);
		this.valueView.setId(VALUE_ID);
		this.valueView.setSingleLine();
		this.valueView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		addView(this.valueView, rlp);
		
		// The strip fills the width right of the value and pushes its content right, so the icon
		// sits at the row's right edge.
		rlp = new RelativeLayout.LayoutParams(-1, -2);
		rlp.addRule(RelativeLayout.RIGHT_OF, VALUE_ID);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		b = ScreenUtils.scaleByDensity(10);
		rlp.leftMargin = b;

		LinearLayout layout = new LinearLayout(ctx);
		layout.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		addView(layout, rlp);
		
		LinearLayout.LayoutParams params;
		
		params = new LinearLayout.LayoutParams(-2, -2);
		params.weight = 0;

		this.button = new TabButton(ctx);		
		this.button.setIconResource(R.drawable.ic_expand_more_black_24dp);
		this.button.setId(BTN_DECREASE);
		this.button.setOnClickListener(clickListener);
		
		
		// The strip gets BTN_INCREASE and the button BTN_DECREASE. ChoiceClickListener treats both
		// ids alike, so a tap on either opens the dialog.
		layout.setId(BTN_INCREASE);
		layout.setOnClickListener(clickListener);
		
		layout.addView(this.button, params);
	}
	
	/**
	 * Ids used only by the sibling placement rules and by ChoiceClickListener's switch.
	 */
	private static final int TITLE_ID = 225;
	private static final int VALUE_ID = 226;
	static final int BTN_DECREASE = 227;
	static final int BTN_INCREASE = 228;
}
