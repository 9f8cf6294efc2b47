/*
 * Collects the content of an alert dialog, then builds it into a Window. Callers first use the
 * setters, which mostly just store the title, message, icon, custom view and button texts.
 * setupView then sets the layout as the window content, fills or hides each panel from those
 * fields, and attaches buttonHandler to all three buttons. After setupView, setTitle, setMessage,
 * setIcon and setIconId also update the live views, but button texts and custom views are read
 * only inside setupView. Button clicks reach ButtonClickListener, which reads the package-visible
 * button and Message fields and posts through handler.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralenex.dralenex.R;

public final class AlertController
{

    private final Context context;
    final DialogInterface dialogInterface;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    /**
     * Package-visible and not assigned in this class; when set, setupView places it in the content
     * panel or sizes the custom panel around it.
     */
    ListView listView;
    private View view;
    private int viewPaddingLeft;
    private int viewPaddingTop;
    private int viewPaddingRight;
    private int viewPaddingBottom;
    /**
     * True only after setView; setViewOnly clears it, so setupView keeps the custom frame's
     * inflated padding.
     */
    private boolean viewSpacingSpecified;
    Button buttonPositive;
    private CharSequence buttonPositiveText;
    /**
     * Template copied on each click by ButtonClickListener; null means a click posts only the
     * general follow-up message. The negative and neutral pairs work the same way.
     */
    Message buttonPositiveMessage;
    Button buttonNegative;
    private CharSequence buttonNegativeText;
    Message buttonNegativeMessage;
    Button buttonNeutral;
    private CharSequence buttonNeutralText;
    Message buttonNeutralMessage;
    private ScrollView scrollView;
    private Drawable iconDrawable;
    /**
     * Starts at -1, meaning unset. setupView treats a positive value as a drawable resource and 0
     * as hiding the icon; any other value falls back to iconDrawable.
     */
    private int iconId;
    private View customTitleView;
    private boolean cancelled;
    Handler handler;
    ListAdapter adapter;
    /**
     * Row to check and scroll to once setupView installs the adapter; -1 means none.
     */
    int checkedItem;

    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    int singleChoiceItemLayout;
    int listItemLayout;
    int multiChoiceItemLayout;
    int listLayout;
    private int layout;

    View.OnClickListener buttonHandler;

    public AlertController(final Context context, final DialogInterface dialogInterface,
            final Window window)
    {
        this.checkedItem = -1;
        this.viewSpacingSpecified = false;
        this.iconId = -1;
        this.buttonHandler = new ButtonClickListener(this);
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        this.handler = new DialogButtonHandler(dialogInterface);
        this.layout = R.layout.dialog_layout_main;
        this.listLayout = R.layout.dialog_layout_list;
        this.multiChoiceItemLayout = R.layout.dialog_layout_multichoice_item;
        this.singleChoiceItemLayout = R.layout.dialog_layout_singlechoice_item;
        this.listItemLayout = R.layout.dialog_layout_list_item;
    }

    /**
     * full swaps only the main layout; the list and item layout ids match the other constructor.
     */
    public AlertController(final Context context, final DialogInterface dialogInterface,
            final Window window, final boolean full)
    {
        this.checkedItem = -1;
        this.viewSpacingSpecified = false;
        this.iconId = -1;
        this.buttonHandler = new ButtonClickListener(this);
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        this.handler = new DialogButtonHandler(dialogInterface);
        this.layout = R.layout.dialog_layout_main;
        this.listLayout = R.layout.dialog_layout_list;
        this.multiChoiceItemLayout = R.layout.dialog_layout_multichoice_item;
        this.singleChoiceItemLayout = R.layout.dialog_layout_singlechoice_item;
        this.listItemLayout = R.layout.dialog_layout_list_item;
        if (full)
        {
            this.layout = R.layout.dialog_layout_full_main;
        }
        else
        {
            this.layout = R.layout.dialog_layout_main;
        }
    }

    /**
     * Called by setupView when exactly one button is visible. The cast needs the button's parent
     * to be a LinearLayout, else it throws ClassCastException.
     */
    private void setButtonStyle(final Button button)
    {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        // With weight 1 a single button fills the row. The dividers beside it are hidden.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.weight = 1.0f;
        button.setLayoutParams(layoutParams);
        // The dividers are looked up in the whole window, and missing ones are skipped.
        final View left = this.window.findViewById(R.id.leftdivider);
        if (left != null)
        {
            left.setVisibility(View.GONE);
        }
        final View right = this.window.findViewById(R.id.rightdivider);
        if (right != null)
        {
            right.setVisibility(View.GONE);
        }
    }

    /**
     * Depth-first search that returns true if the view or any descendant reports
     * onCheckIsTextEditor. Children are scanned last to first and the search stops at the first
     * hit, e.g. a layout holding a TextView and an EditText returns true at the EditText.
     */
    private static boolean containsTextEditor(final View v)
    {
        if (!v.onCheckIsTextEditor())
        {
            if (v instanceof ViewGroup)
            {
                final ViewGroup vg = (ViewGroup) v;
                for (int i = vg.getChildCount() - 1; i >= 0; --i)
                {
                    final View child = vg.getChildAt(i);
                    if (AlertController.containsTextEditor(child))
                    {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Needs the setters to have run first and must run only once, before the window shows content:
     * a second call reaches requestFeature after content is set, which the platform rejects. The
     * layout must contain each view that is cast and used below without a null check, such as
     * scrollView and the three buttons.
     */
    public final void setupView()
    {
        // A window feature must be requested before setContentView.
        this.window.requestFeature(Window.FEATURE_NO_TITLE);
        if ((this.view == null)
                || !AlertController.containsTextEditor(this.view))
        {
            // Set when the custom view has no text editor, so the window does not take input-method
            // focus.
            this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        this.window.setContentView(this.layout);
        final LinearLayout contentPanel = (LinearLayout) this.window
                .findViewById(R.id.contentPanel);
        this.scrollView = (ScrollView) this.window.findViewById(R.id.scrollView);
        // Not focusable; key scrolling reaches it through scrollOnKeyDown and scrollOnKeyUp.
        this.scrollView.setFocusable(false);
        this.messageView = (TextView) this.window.findViewById(R.id.message);
        if (this.messageView != null)
        {
            // Only null removes the message; an empty CharSequence still shows an empty text view.
            if (this.message != null)
            {
                this.messageView.setText(this.message);
            }
            else
            {
                this.messageView.setVisibility(8);
                this.scrollView.removeView(this.messageView);
                // With no message, a list takes the scroll view's place and the content panel gets
                // weight 1 to fill the height left; with neither, the content panel is hidden.
                if (this.listView != null)
                {
                    contentPanel.removeView(this.window.findViewById(R.id.scrollView));
                    contentPanel.addView(this.listView, new LinearLayout.LayoutParams(-1, -1));
                    contentPanel.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                }
                else
                {
                    contentPanel.setVisibility(8);
                }
            }
        }
        // Bit set of visible buttons: positive 1, negative 2, neutral 4, so positive plus neutral
        // gives 5.
        int whichButtons = 0;
        this.buttonPositive = (Button) this.window.findViewById(R.id.button1);
        this.buttonPositive.setOnClickListener(this.buttonHandler);
        // isEmpty treats null and empty text alike; a hidden button still gets the click listener.
        if (TextUtils.isEmpty(this.buttonPositiveText))
        {
            this.buttonPositive.setVisibility(View.GONE);
        }
        else
        {
            this.buttonPositive.setText(this.buttonPositiveText);
            this.buttonPositive.setVisibility(View.VISIBLE);
            whichButtons |= 1;
        }
        this.buttonNegative = (Button) this.window.findViewById(R.id.button2);
        this.buttonNegative.setOnClickListener(this.buttonHandler);
        if (TextUtils.isEmpty(this.buttonNegativeText))
        {
            this.buttonNegative.setVisibility(View.GONE);
        }
        else
        {
            this.buttonNegative.setText(this.buttonNegativeText);
            this.buttonNegative.setVisibility(View.VISIBLE);
            whichButtons |= 2;
        }
        this.buttonNeutral = (Button) this.window.findViewById(R.id.button3);
        this.buttonNeutral.setOnClickListener(this.buttonHandler);
        if (TextUtils.isEmpty(this.buttonNeutralText))
        {
            this.buttonNeutral.setVisibility(View.GONE);
        }
        else
        {
            this.buttonNeutral.setText(this.buttonNeutralText);
            this.buttonNeutral.setVisibility(View.VISIBLE);
            whichButtons |= 4;
        }
        // Only the exact values 1, 2 or 4 mean a single button, so 5 or 7 keep the layout's own
        // button styling.
        if (whichButtons == 1)
        {
            this.setButtonStyle(this.buttonPositive);
        }
        else if (whichButtons == 2)
        {
            this.setButtonStyle(this.buttonNegative);
        }
        else if (whichButtons == 4)
        {
            this.setButtonStyle(this.buttonNeutral);
        }
        final boolean haveButtons = whichButtons != 0;
        final LinearLayout topPanel = (LinearLayout) this.window.findViewById(R.id.topPanel);
        boolean hasTitle;
        // A custom title wins over title and icon: it goes first in the top panel and the standard
        // title template is hidden.
        if (this.customTitleView != null)
        {
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            topPanel.addView(this.customTitleView, 0, lp);
            this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
            hasTitle = true;
        }
        else
        {
            final boolean b = !TextUtils.isEmpty(this.title);
            this.iconView = (ImageView) this.window.findViewById(R.id.icon);
            if (b)
            {
                this.titleView = (TextView) this.window.findViewById(R.id.alertTitle);
                this.titleView.setText(this.title);
                // Icon order: a positive iconId, then iconDrawable, then iconId 0 hides the icon;
                // with iconId -1 and no drawable the layout's icon is left as inflated.
                if (this.iconId > 0)
                {
                    this.iconView.setImageResource(this.iconId);
                    hasTitle = true;
                }
                else if (this.iconDrawable != null)
                {
                    this.iconView.setImageDrawable(this.iconDrawable);
                    hasTitle = true;
                }
                else if (this.iconId == 0)
                {
                    // Copies the icon's padding onto the title before the icon is hidden.
                    this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView
                            .getPaddingTop(), this.iconView.getPaddingRight(), this.iconView
                            .getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                    hasTitle = true;
                }
                else
                {
                    hasTitle = true;
                }
            }
            else
            {
                // An empty or null title with no custom title hides the whole top panel.
                this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                hasTitle = false;
            }
        }
        final View buttonPanel = this.window.findViewById(R.id.buttonPanel);
        if (!haveButtons)
        {
            buttonPanel.setVisibility(View.GONE);
        }
        if (this.view != null)
        {
            final FrameLayout customPanel = (FrameLayout) this.window
                    .findViewById(R.id.customPanel);
            final FrameLayout custom = (FrameLayout) customPanel.findViewById(R.id.custom);
            custom.addView(this.view, new FrameLayout.LayoutParams(-1, -1));
            if (this.viewSpacingSpecified)
            {
                custom.setPadding(this.viewPaddingLeft, this.viewPaddingTop,
                        this.viewPaddingRight, this.viewPaddingBottom);
            }
            // With a list present the custom panel gets weight 0, so it takes no share of the
            // spare height.
            if (this.listView != null)
            {
                final LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) customPanel
                        .getLayoutParams();
                lp2.weight = 0.0f;
            }
        }
        else
        {
            this.window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
        if (!hasTitle)
        {
            topPanel.setVisibility(View.GONE);
        }
        // The adapter is set last, after the list view is placed, and only when both are non-null.
        if (this.listView != null && this.adapter != null)
        {
            this.listView.setAdapter(this.adapter);
            if (this.checkedItem >= 0)
            {
                this.listView.setItemChecked(this.checkedItem, true);
                this.listView.setSelection(this.checkedItem);
            }
        }
    }

    /**
     * Updates only the live title view and does not store the text, so before setupView it has no
     * effect.
     */
    public final void setTitle(final int title)
    {
        if (this.titleView != null)
        {
            this.titleView.setText(title);
        }
    }

    /**
     * Only stores text and message for setupView, so a later call leaves the shown button
     * unchanged. A non-null listener replaces msg with a handler message whose what is whichButton
     * and obj is the listener. Null or empty text hides the button; a whichButton other than the
     * three DialogInterface constants throws IllegalArgumentException.
     */
    public final void setButton(final int whichButton, final CharSequence text,
            final DialogInterface.OnClickListener listener,
            Message msg)
    {
        if (listener != null)
        {
            msg = this.handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton)
        {
        case DialogInterface.BUTTON_POSITIVE:
            this.buttonPositiveText = text;
            this.buttonPositiveMessage = msg;
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            this.buttonNegativeText = text;
            this.buttonNegativeMessage = msg;
            break;
        case DialogInterface.BUTTON_NEUTRAL:
            this.buttonNeutralText = text;
            this.buttonNeutralMessage = msg;
            break;
        default:
            throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * A null drawable is stored but leaves the live icon unchanged; in setupView a positive iconId
     * takes precedence over the drawable.
     */
    public final void setIcon(final Drawable icon)
    {
        this.iconDrawable = icon;
        if ((this.iconView != null) && (this.iconDrawable != null))
        {
            this.iconView.setImageDrawable(icon);
        }
    }

    public final void setCustomTitle(final View customTitleView)
    {
        this.customTitleView = customTitleView;
    }

    /**
     * The four spacings become the custom frame's padding in setupView.
     */
    public final void setView(final View view, final int viewSpacingLeft, final int viewSpacingTop,
            final int viewSpacingRight, final int viewSpacingBottom)
    {
        this.view = view;
        this.viewSpacingSpecified = true;
        this.viewPaddingLeft = viewSpacingLeft;
        this.viewPaddingTop = viewSpacingTop;
        this.viewPaddingRight = viewSpacingRight;
        this.viewPaddingBottom = viewSpacingBottom;
    }

    public final void setTitle(final CharSequence title)
    {
        this.title = title;
        if (this.titleView != null)
        {
            this.titleView.setText(title);
        }
    }

    /**
     * Returns false before setupView, when no scroll view exists yet; otherwise returns whether
     * the scroll view used the key event. scrollOnKeyUp does the same.
     */
    public final boolean scrollOnKeyDown(final KeyEvent event)
    {
        return (this.scrollView != null) && this.scrollView.executeKeyEvent(event);
    }

    public final void setCancelled()
    {
        this.cancelled = true;
    }

    /**
     * After setupView a positive id sets the image and 0 hides the icon; a negative id changes
     * nothing live.
     */
    public final void setIconId(final int iconId)
    {
        this.iconId = iconId;
        if (this.iconView != null)
        {
            if (iconId > 0)
            {
                this.iconView.setImageResource(this.iconId);
            }
            else if (iconId == 0)
            {
                this.iconView.setVisibility(View.GONE);
            }
        }
    }

    public final void setViewOnly(final View view)
    {
        this.view = view;
        this.viewSpacingSpecified = false;
    }

    /**
     * Once setupView has run with a null message, the message view is out of the layout, so text
     * set here is not shown.
     */
    public final void setMessage(final CharSequence message)
    {
        this.message = message;
        if (this.messageView != null)
        {
            this.messageView.setText(message);
        }
    }

    public final boolean scrollOnKeyUp(final KeyEvent event)
    {
        return (this.scrollView != null) && this.scrollView.executeKeyEvent(event);
    }

    /**
     * Resolves a theme attribute, following references, to its resource id; TypedValue.resourceId
     * stays 0 when the theme lacks the attribute.
     */
    public final int resolveResourceId(final int resourceId)
    {
        final TypedValue typedvalue = new TypedValue();
        this.context.getTheme().resolveAttribute(resourceId, typedvalue,
                true);
        return typedvalue.resourceId;
    }

    /**
     * Returns the package-visible field, which this class never assigns.
     */
    public final ListView getListView()
    {
        return this.listView;
    }
}
