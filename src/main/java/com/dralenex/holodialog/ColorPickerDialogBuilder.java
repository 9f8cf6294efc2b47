/*
 * Builds and shows a color-choosing dialog that offers a palette grid of preset colors and a
 * ColorPickerView, switched by a toggle text. Its package-private fields are shared with the
 * listener classes. Palette taps, picker changes and the old-panel tap all write to newColorPanel
 * and the hex field and report to colorListener, while the OK and cancel buttons report a panel's
 * value and dismiss. setColor must come before buildDialog, because selectedColor is handed to the
 * old panel and the picker there. colorListener is read on each event and may be null.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.dralenex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.margaritov.preference.colorpicker.ColorPickerPanelView;
import net.margaritov.preference.colorpicker.ColorPickerPreference;
import net.margaritov.preference.colorpicker.ColorPickerView;

public final class ColorPickerDialogBuilder {
	private FrameLayout pickerLayout;
	GridView paletteGrid;
	ColorPickerPanelView newColorPanel;
	ColorPickerPanelView oldColorPanel;
	ColorPickerView colorPickerView;
	TextView modeToggle;
	TextView hexText;
	/**
	 * Gates the hex text refresh in the listeners; buildDialog sets it to true.
	 */
	protected boolean hexUpdateEnabled;
	/**
	 * Text colors saved from the hex field so that HexEditorActionListener can put them back after
	 * a failed entry.
	 */
	ColorStateList defaultHexColors;
	private ColorGridAdapter paletteAdapter;
	ColorSelectionListener colorListener;
	/**
	 * Stays 0 unless setColor is called. buildDialog reads it once, and OldColorRestoreListener
	 * reads it on each tap.
	 */
	int selectedColor;
	/**
	 * 48 entries, which fill 6 rows of the 8-column palette.
	 */
	private final int[] presetColors = new int[] { 0xFFFF8080, 0xFFFFFF80,
			0xFF80FF80, 0xFF00FF80, 0xFF80FFFF, 0xFF0080FF, 0xFFFF80C0,
			0xFFFF80FF, 0xFFFF0000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF40,
			0xFF00FFFF, 0xFF0080C0, 0xFF8080C0, 0xFFFF00FF, 0xFF804040,
			0xFFFF8040, 0xFF00FF00, 0xFF008080, 0xFF004080, 0xFF8080FF,
			0xFF800040, 0xFFFF0080, 0xFF800000, 0xFFFF8000, 0xFF008000,
			0xFF008040, 0xFF0000FF, 0xFF0000A0, 0xFF800080, 0xFF8000FF,
			0xFF400000, 0xFF804000, 0xFF004000, 0xFF004040, 0xFF000080,
			0xFF000040, 0xFF400040, 0xFF400080, 0xFF000000, 0xFF808000,
			0xFF808040, 0xFF808080, 0xFF408080, 0xFFC0C0C0, 0xFF400040,
			0xFFFFFFFF };
	public Context context;

	public ColorPickerDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * When colorPickerView.d() is true the hex field accepts at most 9 characters, otherwise 7.
	 */
	private void updateHexFilter() {
		if (this.colorPickerView.d()) {
			hexText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					9) });
		} else {
			hexText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					7) });
		}
	}

	/**
	 * Picks ColorPickerPreference.b or c according to colorPickerView.d(), uppercases the result
	 * in the default locale, and takes the text color from colorPickerView.a().
	 */
	final void updateHexText(int paramInt) {
		if (this.colorPickerView.d()) {
			this.hexText.setText(ColorPickerPreference.b(paramInt).toUpperCase(
					Locale.getDefault()));
		} else {
			this.hexText.setText(ColorPickerPreference.c(paramInt).toUpperCase(
					Locale.getDefault()));
		}
		this.hexText.setTextColor(this.colorPickerView.a());
	}

	/**
	 * Each call inflates a fresh layout and overwrites every view field, so listeners held from an
	 * earlier dialog act on the newest views.
	 */
	public final HoloAlertDialog buildDialog() {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View localObject = inflater.inflate(
				R.layout.dialog_color_picker, null);
		builder.setTitle(R.string.dialog_color_picker);

		builder.setView(localObject);
		this.pickerLayout = ((FrameLayout) localObject
				.findViewById(R.id.color_picker_layout));
		this.colorPickerView = ((ColorPickerView) localObject
				.findViewById(R.id.color_picker_view));
		this.oldColorPanel = ((ColorPickerPanelView) localObject
				.findViewById(R.id.old_color_panel));
		this.newColorPanel = ((ColorPickerPanelView) localObject
				.findViewById(R.id.new_color_panel));
		this.modeToggle = ((TextView) localObject
				.findViewById(R.id.change_mode));

		// 构建调色板

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				-1, -2);
		// Created in code and added to pickerLayout below with MATCH_PARENT width and WRAP_CONTENT
		// height (-1 and -2).
		this.paletteGrid = new GridView(context);
		this.paletteGrid.setNumColumns(8);
		this.paletteGrid.setVerticalSpacing(com.telnorix.apputils.ScreenUtils
				.scaleByDensity(10));
		this.paletteGrid.setHorizontalSpacing(com.telnorix.apputils.ScreenUtils
				.scaleByDensity(10));
		this.paletteGrid.setPadding(
				com.telnorix.apputils.ScreenUtils.scaleByDensity(10),
				com.telnorix.apputils.ScreenUtils.scaleByDensity(10),
				com.telnorix.apputils.ScreenUtils.scaleByDensity(10),
				com.telnorix.apputils.ScreenUtils.scaleByDensity(10));
		this.paletteGrid.setOnItemClickListener(new PaletteItemClickListener(
				this));
		this.paletteAdapter = new ColorGridAdapter(this, context);
		// Palette mode is shown first: the picker view starts hidden and the toggle text offers
		// the custom mode.
		colorPickerView.setVisibility(View.GONE);
		List<Integer> scolors = new ArrayList<Integer>();
		for (int s : presetColors) {
			scolors.add(s);
		}
		// Boxes the presets into Integers, because ColorGridAdapter casts each element back to
		// Integer.
		this.paletteAdapter.setColors(scolors);
		this.paletteGrid.setAdapter(this.paletteAdapter);
		this.pickerLayout.addView(this.paletteGrid, layoutParams);
		this.paletteAdapter.notifyDataSetChanged();
		this.modeToggle.setOnClickListener(new ModeToggleClickListener(this));

		this.modeToggle.setText(R.string.changed_to_custom_mode);

		this.hexText = ((TextView) localObject.findViewById(R.id.hex_val));
		this.hexText.setBackgroundDrawable(null);
		this.defaultHexColors = this.hexText.getTextColors();
		this.hexText
				.setOnEditorActionListener(new HexEditorActionListener(this));
		final LinearLayout compareLayout = (LinearLayout) this.oldColorPanel
				.getParent();
		compareLayout.setPadding(Math.round(this.colorPickerView
				.b()), 0, Math.round(this.colorPickerView
				.b()), 0);

		this.oldColorPanel.setOnClickListener(new OldColorPanelListener(this));
		this.newColorPanel.setOnClickListener(new NewColorPanelListener(this));
		// Picker changes then flow through ColorPickerChangeListener to newColorPanel, the hex
		// field and colorListener.
		this.colorPickerView.a(new ColorPickerChangeListener(
					this));

		this.hexUpdateEnabled = true;
		this.hexText.setVisibility(View.VISIBLE);
		updateHexFilter();
		updateHexText(this.colorPickerView.a());
		this.colorPickerView.c();
		if (this.hexUpdateEnabled) {
			updateHexFilter();
			updateHexText(this.colorPickerView.a());
		}
		// oldColorPanel and the picker both receive selectedColor; CancelClickListener later
		// reports oldColorPanel.a().
		this.oldColorPanel.a(this.selectedColor);
		// Replaces the OldColorPanelListener set above, since a View keeps a single click
		// listener; tapping the old panel now restores selectedColor.
		this.oldColorPanel.setOnClickListener(new OldColorRestoreListener(this));
		this.colorPickerView.a(this.selectedColor);
		// OK reports newColorPanel.a() and cancel reports oldColorPanel.a(); both dismiss the
		// dialog.
		builder.setPositiveButton(R.string.button_ok, new PositiveClickListener(
				this));
		builder.setNegativeButton(R.string.button_cancel, new CancelClickListener(this));
		builder.setCancelable();
		// Returns the dialog already shown through HoloAlertDialog.show(), which also sets the
		// window width.
		return builder.show();
	}

	public final void setColor(int color) {
		this.selectedColor = color;
	}

	public final void setColorListener(ColorSelectionListener colorSelectionListener) {
		this.colorListener = colorSelectionListener;
	}
}
