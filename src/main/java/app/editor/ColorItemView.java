package app.editor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.holodialog.ColorPickerDialogBuilder;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.TabButton;

/**
 * Row with a title, a swatch of the current color, a few preset colors and a button that opens
 * the color dialog.
 */
public final class ColorItemView extends RelativeLayout implements ItemView
{
	// Layout
	private TextView titleView;
	View swatch;
	private TabButton button;
	
	// Data
	ColorItem item;
	
	// Listeners
	private OnClickListener presetListener = new ColorClickListener(this);
	private OnClickListener buttonListener = new ToolbarClickListener(this);
	
	public ColorItemView(Context context) {
		super(context);
	}
	
	/**
	 * prepareItemView must have run first.
	 */
	public final void bind(ListItem item) {
		this.item = (ColorItem)item;
		
		this.titleView.setText(this.item.title);
		this.swatch.setBackgroundColor(this.item.color);
	}

	/**
	 * Opens the color dialog on the current color; a pick goes through ColorPickListener.
	 */
	final void showPicker() {
		ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(getContext());
		builder.setColor(this.item.color);
		builder.setColorListener(new ColorPickListener(this));
		builder.buildDialog();
	}

	@Override
	public final void prepareItemView() {
		Context ctx = getContext();
		
		int hPadding = ScreenUtils.scaleByDensity(10);
		int vPadding = ScreenUtils.scaleByDensity(18);
		setPadding(hPadding, vPadding, hPadding, vPadding);
		
		RelativeLayout.LayoutParams rlp;
		rlp = new RelativeLayout.LayoutParams(-2, -2);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		this.titleView = new TextView(ctx);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		this.titleView.setTextColor(0xFF000000);
		this.titleView.setId(TITLE_ID);
		this.titleView.setSingleLine();
		this.titleView.setGravity(Gravity.CENTER);
		addView(this.titleView, rlp);
		
		int size = ScreenUtils.scaleByDensity(30);
		rlp = new RelativeLayout.LayoutParams(size, size);
		rlp.addRule(RelativeLayout.RIGHT_OF, TITLE_ID);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.leftMargin = ScreenUtils.scaleByDensity(10);
		this.swatch = new View(ctx);
		this.swatch.setId(SWATCH_ID);
		addView(this.swatch, rlp);
		
		rlp = new RelativeLayout.LayoutParams(-1, -2);
		rlp.addRule(RelativeLayout.RIGHT_OF, SWATCH_ID);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.leftMargin = ScreenUtils.scaleByDensity(10);
		LinearLayout layout = new LinearLayout(ctx);
		layout.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		addView(layout, rlp);
		
		// Preset colors carry their value as the tag.
		int chip = ScreenUtils.scaleByDensity(24);
		for (int color : PRESETS) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(chip, chip);
			params.leftMargin = ScreenUtils.scaleByDensity(6);
			View preset = new View(ctx);
			preset.setBackgroundColor(color);
			preset.setTag(Integer.valueOf(color));
			preset.setOnClickListener(presetListener);
			layout.addView(preset, params);
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.weight = 0;
		this.button = new TabButton(ctx);
		this.button.setIconResource(R.drawable.ic_expand_more_black_24dp);
		this.button.setId(BTN_PICKER);
		this.button.setOnClickListener(buttonListener);
		layout.addView(this.button, params);
	}
	
	private static final int[] PRESETS = { 0xFF000000, 0xFFFFFFFF, 0xFF888888, 0xFFFF0000, 0xFF0080FF };
	
	/**
	 * Ids only need to be unique within this row; 228 is the one ToolbarClickListener answers.
	 */
	private static final int TITLE_ID = 225;
	private static final int SWATCH_ID = 226;
	static final int BTN_PICKER = 228;
}
