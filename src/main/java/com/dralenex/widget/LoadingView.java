/*
 * Shows a horizontal, centered row made of a small indeterminate spinner and a single-line grey
 * label that starts as "Loading...". The public methods change the label's text, size or color, or
 * the spinner's visibility.
 */
package com.dralenex.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.dralenex.R;

public final class LoadingView extends LinearLayout {
	
	private TextView label;
	
	private ProgressBar progressBar;

	public LoadingView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params0.weight = 0f;
		params0.gravity = Gravity.CENTER_VERTICAL;
		// Uses the small progress style, with the app's progressbar drawable as the indeterminate
		// animation.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
		addView(progressBar, params0);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.weight = 0f;
		// The left margin keeps the label apart from the spinner.
		params1.leftMargin = ScreenUtils.scaleByDensity(14);
		params1.gravity = Gravity.CENTER_VERTICAL;
		label = new TextView(context);
		label.setText("Loading...");
		label.setTextColor(0xff959595);
		// A single line stops the row from growing when the text is long.
		label.setSingleLine();
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		addView(label, params1);
	}
	
	public final void setLargeText() {
		// Raises the label from its default 14 to 18 density-independent pixels.
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	}
	
	/**
	 * Takes a View visibility constant; with GONE the spinner gives up its space, so the centered
	 * row holds only the label.
	 */
	public final void setProgressVisibility(int visibility) {
		progressBar.setVisibility(visibility);
	}
	
	public final void setText(String content) {
		label.setText(content);
	}
	
	public final void setTextResId(int resId) {
		label.setText(resId);
	}
	
	public final void setTextColor(int color) {
		label.setTextColor(color);
	}
}
