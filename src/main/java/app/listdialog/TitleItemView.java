/*
 * One list row: a title that fills the spare width, a thin vertical divider, and a square delete
 * button. prepareItemView builds these child views and must run before bind, which fills them in.
 * bind stores the position and the listener taken from the item and installs the click handlers.
 * Those handlers read both fields only when clicked, so a view reused for another row reports its
 * newest position.
 */
package app.listdialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.dralenex.R;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;
import com.dralenex.widget.TabButton;

final class TitleItemView extends LinearLayout implements BindableItemView {
    int position;
    final ItemListView owner;
    private TextView titleView;
    private TabButton deleteButton;
    ItemListener listener;

    public TitleItemView(ItemListView itemListView, Context context) {
        super(context);
        this.owner = itemListView;
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public final void setSize(int i, int i2) {
    }

    @Override
    public final void bind(ListItem listItem, int position, int i2) {
        this.position = position;
        // The item is cast to TitleListItem, so binding any other ListItem type throws
        // ClassCastException.
        TitleListItem listItem2 = (TitleListItem) listItem;
        this.listener = listItem2.listener;
        this.titleView.setText(listItem2.title);
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.deleteButton.setOnLongClickListener(new ConsumeLongClickListener(this));
        setOnClickListener(new ItemClickListener(this));
        setOnLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    public final void prepareItemView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width with weight 1 lets the title take whatever width the divider and
        // button leave; the row height is 100 scaled by screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.scaleByDensity(100));
        layoutParams.weight = 1.0f;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = ScreenUtils.scaleByDensity(30);
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, layoutParams);
        // The divider is one pixel wide and full height, inset top and bottom by 15 scaled units.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
        lineParams.weight = 0.0f;
        TextView lineView = new TextView(getContext());
        lineParams.topMargin = ScreenUtils.scaleByDensity(15);
        lineParams.bottomMargin = ScreenUtils.scaleByDensity(15);
        lineView.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
        addView(lineView, lineParams);
        // The delete button is a 100 by 100 square in density-scaled units, matching the row
        // height, and its zero weight keeps it from stretching.
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(ScreenUtils.scaleByDensity(100), ScreenUtils.scaleByDensity(100));
        deleteParams.weight = 0.0f;
        deleteParams.gravity = 16;
        deleteButton = new TabButton(getContext());
        deleteButton.setIconResource(R.drawable.ic_delete_black_24dp);
        addView(deleteButton, deleteParams);
        setBackgroundResource(R.drawable.list_item_selector);
    }
}
