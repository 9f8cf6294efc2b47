/*
 * A settings row with a title, an on/off text and a slide switch at the right edge.
 * prepareItemView builds the views and must run before bind, which fills them from a SwitchItem.
 * Switch changes go through SwitchChangeListener, which keeps the text, the item's checked flag
 * and the listener in step.
 */
package app.editor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.SlideSwitch;

public final class SwitchItemView extends RelativeLayout implements ItemView
{
	// Layout
	private TextView titleView;
	private SlideSwitch slideSwitch;
	TextView valueView;
	
	// Data
	SwitchItem item;
	
	public SwitchItemView(Context context) {
		super(context);
	}
	
	public final void bind(ListItem item) {
		this.item = (SwitchItem)item;
		
		// Bind title, value to view
		this.titleView.setText(this.item.title);
		// The text and the switch are both set from the item's checked flag.
		this.valueView.setText(this.item.checked ? R.string.text_switch_on : R.string.text_switch_off);
		this.slideSwitch.setChecked(this.item.checked);
	}

	@Override
	public final void prepareItemView() {
		// Setup container with defaults
		Context ctx = getContext();		
		
		int hPadding = ScreenUtils.scaleByDensity(10);
		int vPadding = ScreenUtils.scaleByDensity(14);
		setPadding(hPadding, vPadding, hPadding, vPadding);
		
		RelativeLayout.LayoutParams rlp;
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		
		int b;
		this.titleView = new TextView(ctx);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		this.titleView.setTextColor(0xFF000000);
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
		
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		// The switch is pinned to the row's right edge, independent of the title and value widths.
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		b = ScreenUtils.scaleByDensity(10);
		rlp.leftMargin = b;

		this.slideSwitch = new SlideSwitch(ctx);
		this.slideSwitch.setOnSwitchListener(new SwitchChangeListener(this));
		
		addView(this.slideSwitch, rlp);
		
		// Makes the row clickable with a handler that does nothing, so only the switch changes the
		// state.
		setOnClickListener(new NoOpClickListener(this));
	}
	
	private static final int TITLE_ID = 225;
	private static final int VALUE_ID = 226;
}
