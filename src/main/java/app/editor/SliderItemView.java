/*
 * A settings row that edits a float between minValue and maxValue in steps of 0.1, with a minus
 * button, a SeekBar and a plus button. The SeekBar works in integer steps. bind sets its max to
 * ten steps per unit, progressOf maps a value to a step, and SliderSeekListener maps steps back
 * into item.value, the shown text and the listener. The buttons change item.value and then move
 * the bar, so the text and listener update through the seek callback. Holding a button starts a
 * repeating timer kept in repeater, which SliderTouchListener cancels on release.
 */
package app.editor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.PeriodicTaskTimer;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.TabButton;

public final class SliderItemView extends RelativeLayout implements ItemView
{
	// Layout
	private SeekBar seekBar;
	private TextView titleView;
	TextView valueView;
	private TabButton increaseButton;
	private TabButton decreaseButton;
	
	// Data
	int maxProgress = 1000;
	/**
	 * Gate for SliderSeekListener: while false, progress changes neither write item.value nor
	 * notify the listener.
	 */
	boolean bound = false;
	SliderItem item;
	/**
	 * Only one repeat timer is kept. SliderLongClickListener cancels the old one before storing a
	 * new one.
	 */
	PeriodicTaskTimer repeater;
	
	// Listeners
	private OnTouchListener touchListener = new SliderTouchListener(this);
	private OnClickListener clickListener = new SliderClickListener(this);
	private OnLongClickListener longClickListener = new SliderLongClickListener(this);
	
	public SliderItemView(Context context) {
		super(context);
	}
	
	/**
	 * Adds 0.1 and clamps to maxValue without touching the text. When the progress changes, the
	 * seek callback updates the text and snaps item.value to its step grid. At the maximum the
	 * progress does not change, so nothing further happens.
	 */
	public final void increment() {
		// Increase
		this.item.value += 0.1f;
		
		// Check range
		if (this.item.value > this.item.maxValue) {
			this.item.value = this.item.maxValue;
		}
		
		// Refresh bar
		this.seekBar.setProgress(progressOf(this.item.value));
	}

	/**
	 * prepareItemView must have run first. Because bound is cleared first and set last, the
	 * setProgress of a bind does not reach the item's listener, also when a row is rebound.
	 */
	public final void bind(ListItem item) {
		this.bound = false;
		this.item = (SliderItem)item;
		
		// Bind title, value to view
		this.titleView.setText(this.item.title);
		
		// Define value range
		maxProgress = (int) ((this.item.maxValue-this.item.minValue) * 10);
		// Ten steps per unit: for example, min 0.5 and max 3.0 give (3.0 - 0.5) * 10 = 25 steps.
		// The int cast drops any fraction of a step.
		this.seekBar.setMax(maxProgress);
		
		// Get current value/percent
		
		this.valueView.setText(String.format("%.1ff", this.item.value));
		// The text was set just above because the seek callback is gated off until bound is set
		// below.
		this.seekBar.setProgress(progressOf(this.item.value));
		
		this.bound = true;
	}

	/**
	 * Subtracts 0.1 and clamps to minValue; as with increment, the seek callback updates the text
	 * and listener.
	 */
	public final void decrement() {
		// Decrease
		this.item.value -= 0.1f;
		
		// Check range
		if (this.item.value < this.item.minValue) {
			this.item.value = this.item.minValue;
		}
		
		// Refresh bar
		this.seekBar.setProgress(progressOf(this.item.value));
	}
	
	// Helpers
	private int progressOf(float v) {
		// Example with min 0.5, max 3.0 and 25 steps: value 1.2 gives (0.7 / 2.5) * 25 = 7. If min
		// equals max the range is 0, the quotient is NaN and Math.round returns 0.
		float range = this.item.maxValue - this.item.minValue;
		return Math.round((v-this.item.minValue) / range * this.maxProgress);
	}

	@Override
	public final void prepareItemView() {
		// Setup container with defaults
		Context ctx = getContext();		
		
		int hPadding = ScreenUtils.scaleByDensity(10);
		int vPadding = ScreenUtils.scaleByDensity(18);
		setPadding(hPadding, vPadding, hPadding, vPadding);
		
		int b;
		RelativeLayout.LayoutParams rlp;
		LinearLayout.LayoutParams params;
		
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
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
		
		rlp = new RelativeLayout.LayoutParams(-1, -2);
		rlp.addRule(RelativeLayout.RIGHT_OF, VALUE_ID);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		b = ScreenUtils.scaleByDensity(10);
		rlp.leftMargin = b;
		
		LinearLayout layout = new LinearLayout(ctx);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		addView(layout, rlp);
		
		// Add decrease button
		params = new LinearLayout.LayoutParams(-2, -2);
		params.weight = 0;

		this.decreaseButton = new TabButton(ctx);		
		this.decreaseButton.setIconResource(R.drawable.ic_remove_black_24dp);
		this.decreaseButton.setId(BTN_DECREASE);
		this.decreaseButton.setOnClickListener(clickListener);
		// Each button gets the same three listeners: a tap steps once, a long press starts
		// repeating, and a touch release stops the repeat.
		this.decreaseButton.setOnLongClickListener(longClickListener);
		this.decreaseButton.setOnTouchListener(touchListener);
		layout.addView(decreaseButton, params);
		
		// Add Slide bar
		params = new LinearLayout.LayoutParams(-2, -2);
		// Weight 1 gives the bar all spare width between the two fixed-size buttons.
		params.weight = 1;
		
		LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.dialog_holo_seekbar, null);
		this.seekBar = (SeekBar) v;
		// Until bind runs, the bar has the default max of 1000 steps.
		this.seekBar.setMax(this.maxProgress);
		this.seekBar.setOnSeekBarChangeListener(new SliderSeekListener(this));
		layout.addView(this.seekBar, params);
		
		// Add increase button
		params = new LinearLayout.LayoutParams(-2, -2);
		params.weight = 0;
		
		this.increaseButton = new TabButton(ctx);
		this.increaseButton.setId(BTN_INCREASE);
		this.increaseButton.setIconResource(R.drawable.ic_add_black_24dp);
		this.increaseButton.setOnClickListener(clickListener);
		this.increaseButton.setOnLongClickListener(longClickListener);
		this.increaseButton.setOnTouchListener(touchListener);

		
		layout.addView(this.increaseButton, params);
	}
	
	/**
	 * Ids used by the sibling placement rules and by the click and long-click switches.
	 */
	private static final int TITLE_ID = 225;
	private static final int VALUE_ID = 226;
	static final int BTN_DECREASE = 227;
	static final int BTN_INCREASE = 228;
	
}
