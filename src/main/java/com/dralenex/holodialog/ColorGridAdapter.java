/*
 * Supplies one colored cell per Integer in the colors list to the color picker's palette GridView.
 * Each cell carries its color both as its background and as its tag, and PaletteItemClickListener
 * reads that tag on a tap.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public final class ColorGridAdapter extends BaseAdapter {
	final ColorPickerDialogBuilder picker;
	private Context context;
	/**
	 * Raw list expected to hold Integer values; getColor casts each element, so any other type
	 * throws ClassCastException.
	 */
	public List colors;

	public ColorGridAdapter(ColorPickerDialogBuilder paramColorPickerDialogBuilder,
			Context paramContext) {
		this.picker = paramColorPickerDialogBuilder;
		this.context = paramContext;
		this.colors = new ArrayList();
	}

	private Integer getColor(int paramInt) {
		return (Integer) this.colors.get(paramInt);
	}

	/**
	 * Swaps the list reference without notifying observers; buildDialog calls notifyDataSetChanged
	 * itself afterwards.
	 */
	public final void setColors(List paramList) {
		this.colors = paramList;
	}

	public final int getCount() {
		return this.colors.size();
	}

	public final Object getItem(int paramInt) {
		return getColor(paramInt);
	}

	/**
	 * The position doubles as the id.
	 */
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		TextView view = (TextView) paramView;
		// Only newly made TextViews get the minimum size from ScreenUtils.scaleByDensity(50);
		// recycled ones keep it.
		if (view == null) {
			view = new TextView(this.context);
			view.setMinHeight(ScreenUtils.scaleByDensity(50));
			view.setMinWidth(ScreenUtils.scaleByDensity(50));
		}
		view.setBackgroundColor(getColor(paramInt).intValue());
		// The tag is the Integer that PaletteItemClickListener reads back on a tap.
		view.setTag(getColor(paramInt));
		return view;
	}
}
