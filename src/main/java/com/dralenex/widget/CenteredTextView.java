/*
 * A frame that holds one TextView, centered both inside the frame and by its own text gravity;
 * each public method only restyles or retexts that label.
 */
package com.dralenex.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CenteredTextView extends FrameLayout {

	private TextView label;

	public CenteredTextView(Context context) {
		super(context);
		// Wrap-content width with CENTER gravity puts the label in the middle horizontally, and
		// match-parent height lets the label's own CENTER gravity center the text vertically.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		addView(label, params);
	}

	public final void setDefaultTextColor() {
		// Opaque black, with alpha 0xff.
		label.setTextColor(0xff000000);
	}

	public final void setTextResId(int resId) {
		label.setText(resId);
	}

	public final void setText(String text) {
		label.setText(text);
	}

	public final void setLargeText() {
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	}
}
