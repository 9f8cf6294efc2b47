/*
 * Dialog whose content is managed by an AlertController created in the constructor around the
 * dialog's window. onCreate has the controller set up its views, and key presses go to the
 * controller's scroll handling before Dialog's own. Screen size is captured once at construction,
 * in portrait orientation. The show variants use it to size the window after super.show(): show()
 * and showList() make the window 45 times density pixels narrower than the screen, and
 * showMatchWidth() fills the width.
 */
package com.dralenex.holodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.dralenex.dralenex.R;

public class HoloAlertDialog extends Dialog implements DialogInterface {
	private float screenHeight;
	private float screenWidth;
	private float density;

	public final void showMatchWidth() {
		super.show();
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		getWindow().setLayout(-1, -2);
	}

	public final void setView(View localView) {
		this.controller.setViewOnly(localView);

	}

	public void setMessage(CharSequence localCharSequence) {
		this.controller.setMessage(localCharSequence);
	}

	/**
	 * Needs a list view with an adapter, so only dialogs built with items, a cursor or an adapter
	 * can use it. At 1080x1920 pixels and density 3, a list of 6 items gives a 945 by 1152 window;
	 * with 5 or fewer items the height wraps.
	 */
	public final void showList() {
		super.show();
		if (this.controller.getListView().getAdapter().getCount() > 5) {
			int height = (int) (3.0F * screenHeight / 5.0F);
			int width = (int) (screenWidth - 45.0F * density);
			getWindow().setLayout(width, height);
		} else {
			int width = (int) (screenWidth - 45.0F * density);
			int height = -2;
			getWindow().setLayout(width, height);
		}
	}

	AlertController controller;

	protected HoloAlertDialog(Context paramContext) {
		// Uses the default theme from resolveTheme(0) and passes false as the controller flag;
		// createCustom passes true through the three-argument constructor.
		this(paramContext, resolveTheme(0), false);
	}

	protected HoloAlertDialog(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
		this.controller = new AlertController(paramContext, this, getWindow());
		computeScreenSize();
	}

	protected HoloAlertDialog(Context paramContext, int paramInt,
			boolean paramBoolean) {
		super(paramContext, paramInt);
		this.controller = new AlertController(paramContext, this, getWindow(),
				paramBoolean);
		computeScreenSize();
	}

	/**
	 * 0 means the HoloDialog style; any other value is used as a style resource as given.
	 */
	static int resolveTheme(int paramInt) {
		return paramInt == 0 ? R.style.HoloDialog : paramInt;

	}

	/**
	 * Swaps the sides without a temporary when the display is landscape, so width holds the
	 * shorter side: 1920 by 1080 becomes width 1080 and height 1920.
	 */
	private void computeScreenSize() {
		DisplayMetrics localDisplayMetrics = getContext().getResources()
				.getDisplayMetrics();
		int widthPixels = localDisplayMetrics.widthPixels, heightPixels = localDisplayMetrics.heightPixels;
		if (widthPixels > heightPixels) {
			heightPixels = widthPixels + heightPixels;
			widthPixels = heightPixels - widthPixels;
			heightPixels -= widthPixels;
		}
		this.density = localDisplayMetrics.density;
		this.screenWidth = widthPixels;
		this.screenHeight = heightPixels;
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.controller.setupView();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Returns true, skipping Dialog's handling, when the controller's scroll handling consumes
		// the key.
		if (this.controller.scrollOnKeyDown(paramKeyEvent))
			return true;
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
		if (this.controller.scrollOnKeyUp(paramKeyEvent))
			return true;
		return super.onKeyUp(paramInt, paramKeyEvent);

	}

	@Override
	public void setTitle(int paramInt) {
		// Keeps Dialog's own title and the controller's title in step.
		super.setTitle(paramInt);
		this.controller.setTitle(paramInt);
	}

	@Override
	public void setTitle(CharSequence paramCharSequence) {
		super.setTitle(paramCharSequence);
		this.controller.setTitle(paramCharSequence);
	}

	@Override
	public void show() {
		super.show();

		// Set after super.show(), so every show re-applies width screenWidth - 45*density with
		// wrapped height.
		int width = (int) (screenWidth - 45.0F * density), height = -2;
		this.getWindow().setLayout(width, height);
	}
}
