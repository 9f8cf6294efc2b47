/*
 * A list footer holding a hint text and a LoadingView that shows the empty message; setEmptyState
 * keeps exactly one of them visible. The footer starts in the normal state, with the hint shown
 * and the empty view gone. It is clickable only in the normal state, which keeps PullRefreshPage's
 * footer clicks from firing while the list is empty.
 */
package com.dorviria.homepage;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.LoadingView;

public final class EmptyHintFooter extends LinearLayout {

    private TextView title;
    private LoadingView emptyView;

    public EmptyHintFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(0, ScreenUtils.scaleByDensity(30), 0, ScreenUtils.scaleByDensity(30));
        // Keeps the footer at least scaleByDensity(100) pixels tall, whatever the text height, on
        // top of the 30-unit padding above and below.
        setMinimumHeight(ScreenUtils.scaleByDensity(100));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.weight = 0;
        title = new TextView(context);
        title.setText(R.string.empty_hint);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(0xff414951);

        addView(title, param);

        param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        param.weight = 0;

        emptyView = new LoadingView(context);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText(this.getContext().getResources()
                .getString(R.string.loading_view_empty));
        emptyView.setLargeText();
        // Hidden until setEmptyState(true), so a freshly built footer shows only the hint.
        emptyView.setVisibility(GONE);

        addView(emptyView, param);
    }

    /**
     * Displays the empty layout, or restores the non-empty layout.
     *
     * @param isEmpty
     */
    public final void setEmptyState(boolean isEmpty) {
        // true empty, false none-empty
        title.setVisibility(isEmpty ? GONE : VISIBLE);
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        if (isEmpty) {
            // A view that is not clickable does not turn taps into clicks, so FooterClickListener
            // is not called in the empty state.
            setClickable(false);
        } else {
            setClickable(true);
        }
    }
}
