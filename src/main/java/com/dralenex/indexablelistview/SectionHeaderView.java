/*
 * Row view for a SectionHeaderItem: a translucent gray band holding one label on the left,
 * centered vertically, in 18dp text that is cut short with an ellipsis at the end. bind stores the
 * row position for getPosition and converts the two special keys that SectionedList produces, "@"
 * for pinned items and "~" for items without a letter, into display text.
 */
package com.dralenex.indexablelistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.IndexedItemView;
import com.dralenex.widget.IndexedListItem;

public final class SectionHeaderView extends RelativeLayout implements IndexedItemView{

    private int position;
    private SectionHeaderItem item;
    private TextView labelView;

    public SectionHeaderView(Context context) {
        super(context);
        // 0x4fcccccc is an ARGB value: light gray at alpha 0x4f, about 31% opaque.
        setBackgroundColor(0x4fcccccc);
        setPadding(0, ScreenUtils.scaleByDensity(10), 0, ScreenUtils.scaleByDensity(10));
        LayoutParams layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(ALIGN_PARENT_LEFT);
        layoutparams.addRule(CENTER_VERTICAL);
        layoutparams.leftMargin = ScreenUtils.scaleByDensity(22);
        labelView = new TextView(context);
        labelView.setTextColor(-16777216);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
        addView(labelView, layoutparams);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void updateSection(int position, int offset) {

    }

    @Override
    public void bind(IndexedListItem listitem2, int position, int total) {
        this.position = position;
        // Other item types update the position but leave the previous label text unchanged.
        if(listitem2 instanceof SectionHeaderItem) {
            item = (SectionHeaderItem)listitem2;
            if("@".equals(item.label)) {
                // "@" is shown as a symbol character, "~" as "#", and any other key as it is, so
                // "B" stays "B".
                labelView.setText("\u2606");
            } else if("~".equals(item.label)) {
                labelView.setText("#");
            } else {
                labelView.setText(item.label);
            }
        }
    }
}
