/*
 * Fluent builder that records dialog settings in an AlertParams. create() or createCustom() makes
 * a HoloAlertDialog, copies the settings onto its controller through AlertParams.apply, and sets
 * cancel behavior and listeners. Setters only store values, so their order matters only where two
 * of them write the same field; setAdapter and setSingleChoiceItems both write itemClickListener,
 * and the later call wins. show() is create() followed by HoloAlertDialog.show().
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;

public final class HoloAlertDialogBuilder {
	private final AlertParams params;
	/**
	 * Holds an already resolved style resource, used both for the themed context and for the
	 * dialog.
	 */
	private int theme;

	public HoloAlertDialogBuilder(Context context) {
		this(context,
				com.dralenex.holodialog.HoloAlertDialog.resolveTheme(0));
	}

	private HoloAlertDialogBuilder(Context context, int theme) {
		this.params = new AlertParams(new ContextThemeWrapper(context,
				com.dralenex.holodialog.HoloAlertDialog.resolveTheme(theme)));
		this.theme = theme;
	}

	/**
	 * Gives the custom view zero padding. Call it after setView, which clears the spacing.
	 */
	public HoloAlertDialogBuilder removePadding() {
		this.params.viewSpacingSet = true;
		this.params.viewLeft = 0;
		this.params.viewTop = 0;
		this.params.viewRight = 0;
		this.params.viewBottom = 0;
		return this;
	}

	public HoloAlertDialogBuilder setCancelable() {
		// create() turns a true flag into setCancelable(true) plus cancel on outside touch.
		this.params.cancelable = true;
		return this;
	}

	public HoloAlertDialogBuilder setTitle(int paramInt) {
		// The text is resolved now from the themed context, not when the dialog is built.
		this.params.title = this.params.context.getText(paramInt);
		return this;
	}

	public HoloAlertDialogBuilder setPositiveButton(int paramInt,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.params.positiveText = this.params.context.getText(paramInt);
		this.params.positiveListener = paramOnClickListener;
		return this;
	}

	public HoloAlertDialogBuilder setView(View paramView) {
		this.params.view = paramView;
		this.params.viewSpacingSet = false;
		return this;
	}

	public HoloAlertDialogBuilder setAdapter(ListAdapter paramListAdapter,
			DialogInterface.OnClickListener paramOnClickListener) {
		// Used as the list adapter only when no cursor is set and multi-choice is off; item clicks
		// dismiss the dialog unless singleChoice is set.
		this.params.adapter = paramListAdapter;
		this.params.itemClickListener = paramOnClickListener;
		return this;
	}

	public HoloAlertDialogBuilder setTitle(CharSequence title) {
		this.params.title = title;
		return this;
	}

	public HoloAlertDialogBuilder setSingleChoiceItems(CharSequence[] items,
			int checkedItem, DialogInterface.OnClickListener itemClickListener) {
		this.params.items = items;
		this.params.itemClickListener = itemClickListener;
		this.params.checkedItem = checkedItem;
		// In apply() this selects the single-choice row layout and CHOICE_MODE_SINGLE, and item
		// clicks leave the dialog open.
		this.params.singleChoice = true;
		return this;
	}

	public HoloAlertDialog create() {
		int i = this.theme;
		HoloAlertDialog localAlertDialog1 = new HoloAlertDialog(
				this.params.context, i);
		// Params are applied before the cancel settings; the cancel and dismiss listeners are set
		// even when null, while the key listener is set only when present.
		this.params.apply(localAlertDialog1.controller);
		localAlertDialog1.setCancelable(this.params.cancelable);
		if (this.params.cancelable)
			localAlertDialog1.setCanceledOnTouchOutside(true);
		localAlertDialog1.setOnCancelListener(this.params.cancelListener);
		localAlertDialog1.setOnDismissListener(this.params.dismissListener);
		if (this.params.keyListener != null)
			localAlertDialog1.setOnKeyListener(this.params.keyListener);
		return localAlertDialog1;
	}

	public HoloAlertDialogBuilder setMessage(int paramInt) {
		this.params.message = this.params.context.getText(paramInt);
		return this;
	}

	public HoloAlertDialogBuilder setNegativeButton(int paramInt,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.params.negativeText = this.params.context.getText(paramInt);
		this.params.negativeListener = paramOnClickListener;
		return this;
	}

	public HoloAlertDialogBuilder setMessage(CharSequence message) {
		this.params.message = message;
		return this;
	}

	public HoloAlertDialog createCustom() {
		int i = this.theme;
		// The same as create(), except that the dialog is built with the controller flag set to
		// true.
		HoloAlertDialog localAlertDialog1 = new HoloAlertDialog(
				this.params.context, i, true);
		this.params.apply(localAlertDialog1.controller);
		localAlertDialog1.setCancelable(this.params.cancelable);
		if (this.params.cancelable)
			localAlertDialog1.setCanceledOnTouchOutside(true);
		localAlertDialog1.setOnCancelListener(this.params.cancelListener);
		localAlertDialog1.setOnDismissListener(this.params.dismissListener);
		if (this.params.keyListener != null)
			localAlertDialog1.setOnKeyListener(this.params.keyListener);
		return localAlertDialog1;
	}

	public HoloAlertDialog show() {
		HoloAlertDialog localAlertDialog = create();
		// HoloAlertDialog.show() also sets the window size after showing.
		localAlertDialog.show();
		return localAlertDialog;
	}
}
