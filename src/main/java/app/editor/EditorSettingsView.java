/*
 * A settings panel for a WidthSettings object, with two rows stacked in a scroll view: a switch
 * for the enabled flag and a choice of writing width. Each row's model carries a listener back to
 * this panel (WaterSwitchListener and SizeSelectListener), and those listeners change the shared
 * editor. Picking the custom width type opens showCustomSizeDialog. That dialog is kept in the
 * dialog field so that CustomSizeConfirmListener and DismissClickListener can close it.
 */
package app.editor;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.richeditor.WidthSettings;
import com.dralenex.widget.ViewUtils;

public final class EditorSettingsView extends RelativeLayout
{
	private ScrollView scrollView;
	
	private SwitchItemView waterItem;
	private ChoiceItemView sizeItem;
	
	private Context context;
	/**
	 * Shared with the package listeners, which read and change it directly.
	 */
	WidthSettings editor;
	/**
	 * Set by showCustomSizeDialog and read by that dialog's button listeners when tapped.
	 */
	HoloAlertDialog dialog;

	public EditorSettingsView(Context context, WidthSettings settings) {
		super(context);
		
		this.context = context;
		this.editor = settings;
		
		// Setup views
		FrameLayout fl = new FrameLayout(this.context);
		RelativeLayout layout = new RelativeLayout(this.context);
		
		scrollView = new ScrollView(this.context);
		// No fading edge, scroll bar or over-scroll effect on the row list.
		scrollView.setFadingEdgeLength(0);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		ViewUtils.disableOverScroll(scrollView);
		
		RelativeLayout.LayoutParams rlp;
		// Fills the panel, so the rows scroll when they are taller than it.
		rlp = new RelativeLayout.LayoutParams(-1, -1);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(scrollView, rlp);
		
		FrameLayout rl = new FrameLayout(this.context); 
		scrollView.addView(rl);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -1);
		flp.gravity = Gravity.CENTER;
		fl.addView(layout, flp);
		flp = new FrameLayout.LayoutParams(-1, -1);
		flp.gravity = Gravity.TOP;
		// The row column is inset on both sides by 10 scaled by screen density.
		flp.leftMargin = ScreenUtils.scaleByDensity(10);
		flp.rightMargin = ScreenUtils.scaleByDensity(10);
		
		LinearLayout mainLayout = new LinearLayout(this.context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		rl.addView(mainLayout, flp);
		
		// Includes items
		this.waterItem = new SwitchItemView(this.context);
		// prepareItemView must run before bind, because bind writes into the child views it
		// creates.
		this.waterItem.prepareItemView();
		
		// Bind watermark values
		SwitchItem switchItem = new SwitchItem();
		switchItem.title = getResources().getString(R.string.text_show_watermark);
		// The switch starts from the editor's current enabled flag.
		switchItem.checked = this.editor.enabled;

		this.waterItem.setBackgroundResource(R.drawable.dialog_holo_blue_light);
		
		switchItem.listener = new WaterSwitchListener(this);
		this.waterItem.bind(switchItem);
		
		mainLayout.addView(this.waterItem);
		
		
		// width
		
		this.sizeItem = new ChoiceItemView(this.context);
		this.sizeItem.prepareItemView();
		
		// Bind size values
		ChoiceItem choiceItem = new ChoiceItem();
		choiceItem.title = getResources().getString(R.string.title_width);
		// The row shows title_width, while the dialog opened from the row uses this resource as
		// its title.
		choiceItem.titleResId = R.string.title_choose_writing_width;
		// The entries of ListWritingWidth must be in WidthType value order: the selection starts
		// at widthType.getValue() and SizeSelectListener maps it back with WidthType.fromValue.
		choiceItem.choicesResId = R.array.ListWritingWidth;
		choiceItem.selected = editor.widthType.getValue();
		
		choiceItem.listener = new SizeSelectListener(this);
		this.sizeItem.bind(choiceItem);
		
		mainLayout.addView(this.sizeItem);
	}
	
	protected final void showCustomSizeDialog() {
		// Show width edit dialog
		Context context = this.context;
        RelativeLayout dialogView = new RelativeLayout(context);
		
        // Create content
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.setMargins(
        		ScreenUtils.scaleByDensity(18),
        		ScreenUtils.scaleByDensity(18),
        		ScreenUtils.scaleByDensity(18),
        		ScreenUtils.scaleByDensity(18));
        // Inflated without a parent, so its placement comes from lp when it is added below.
        EditText editText = (EditText) LayoutInflater.from(context).inflate(R.layout.holo_edittext, null);
        editText.setId(ID_EDITOR);
        editText.setSingleLine();
        // The hint shows the current width, and OK with an empty field keeps that width.
        editText.setHint(""+editor.getWidth());
        // Number input keeps the keyboard to digits; CustomSizeConfirmListener still copes with
        // text that does not parse.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogView.addView(editText, lp);
        
        // Create buttons
        LinearLayout buttonView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_button_panel, null);
        lp = new RelativeLayout.LayoutParams(-1, -2);
        // BELOW ID_EDITOR puts the buttons under the field, which is why the field needs an id.
        lp.addRule(RelativeLayout.BELOW, ID_EDITOR);
        dialogView.addView(buttonView, lp);
        Button okButton = (Button) buttonView.findViewById(R.id.button1);
        Button cancelButton = (Button) buttonView.findViewById(R.id.button2);
        Button noButton = (Button) buttonView.findViewById(R.id.button3);
        View seperator2 = buttonView.findViewById(R.id.rightdivider);
        // The inflated panel has three buttons; the third and its divider are hidden, leaving OK
        // and Cancel.
        noButton.setVisibility(View.GONE);
        seperator2.setVisibility(View.GONE);
        okButton.setText(R.string.dialog_ok);
        cancelButton.setText(R.string.dialog_cancel);
        okButton.setOnClickListener(new CustomSizeConfirmListener(this, editText));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        // Show it
        HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
        builder.setView(dialogView);
        builder.setCancelable();
        // Stored here so the OK and Cancel listeners can dismiss this exact dialog.
        this.dialog = builder.show();
        // A tap outside does not close the dialog.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new CancelListener(this));
        this.dialog.setOnDismissListener(new DismissListener(this));
	}
	
	private static final int ID_EDITOR =  241;
}
