/*
 * Holds the settings a dialog builder collects and copies them onto an AlertController in apply().
 * Builder setters fill the public fields. apply() then sets the title, icon, message and buttons.
 * When items, a cursor or an adapter is present, it also builds a list view with a matching
 * adapter and item listener, and it attaches a custom view last. The adapters and click listeners
 * it creates keep a reference to this object and read checkedItems, multiChoiceListener,
 * itemClickListener and singleChoice while the dialog is shown, so those fields stay live after
 * apply() returns.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.dralenex.dralenex.R;

public final class AlertParams {
	public final Context context;
	/**
	 * Taken from the builder's themed context; it inflates the list layout here and the rows in
	 * CheckedCursorAdapter.
	 */
	public final LayoutInflater inflater;
	// 文本内容部分
	public CharSequence title;
	public CharSequence message;
	public View customTitleView;
	public Drawable icon;
	public int iconId = 0;
	public int iconAttr = 0;
	// 界面内容部分
	public View view;
	public int viewLeft;
	public int viewTop;
	public int viewRight;
	public int viewBottom;
	/**
	 * apply() uses this to choose between setView with the four view* paddings and setViewOnly,
	 * which ignores them.
	 */
	public boolean viewSpacingSet = false;
	public CharSequence[] items;
	public ListAdapter adapter;
	public DialogCustomContent customContent;
	// 按钮部分
	public CharSequence positiveText;
	public DialogInterface.OnClickListener positiveListener;
	public CharSequence negativeText;
	public DialogInterface.OnClickListener negativeListener;
	public CharSequence neutralText;
	public DialogInterface.OnClickListener neutralListener;
	// 监听器部分
	public boolean cancelable;
	public DialogInterface.OnCancelListener cancelListener;
	public DialogInterface.OnDismissListener dismissListener;
	public DialogInterface.OnKeyListener keyListener;
	// 列表对话框相关
	public DialogInterface.OnClickListener itemClickListener;
	public Cursor cursor;
	public String labelColumn;
	public String checkedColumn;
	/**
	 * Indexed by list position: CheckedArrayAdapter reads it to pre-check rows and
	 * MultiChoiceItemClickListener writes each toggle back, so it needs at least one entry per
	 * item.
	 */
	public boolean[] checkedItems;
	public boolean multiChoice;
	public boolean singleChoice;
	/**
	 * -1 by default; copied unchanged to the controller's checkedItem whenever a list is built.
	 */
	public int checkedItem = -1;
	public boolean useCustomLayout;
	public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
	public AdapterView.OnItemSelectedListener itemSelectedListener;
	/**
	 * Copied onto the list view's recycleOnMeasure when a list is built.
	 */
	public boolean recycleOnMeasure = true;

	public AlertParams(Context context) {
		this.context = context;
		// Dialogs start cancelable; create() turns this into setCancelable plus cancel on outside
		// touch.
		cancelable = true;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void apply(AlertController dialog) {
		// A custom title view takes precedence, and title, icon, iconId and iconAttr are then
		// ignored.
		if (customTitleView != null) { // 自定义的标题View
			dialog.setCustomTitle(customTitleView);

		} else {
			if (title != null) {
				dialog.setTitle(title); // 标题
			}
			if (icon != null) {
				dialog.setIcon(icon); // 标题图标
			}
			if (iconId >= 0) {
				dialog.setIconId(iconId);
			}
			// This runs after the iconId call, so when iconAttr is set its resolved resource is
			// the last value passed to setIconId.
			if (iconAttr > 0) {
				dialog.setIconId(dialog.resolveResourceId(iconAttr));
			}
		}
		if (message != null) {
			dialog.setMessage(message); // 对话框信息
		}
		if (positiveText != null) { // 按钮
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
					positiveListener, null);
		}
		if (negativeText != null) { // 按钮
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText,
					negativeListener, null);
		}
		if (neutralText != null) { // 按钮
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText,
					neutralListener, null);
		}
		if (useCustomLayout) {
			dialog.setCancelled();
		}
		// A list is built if any one of items, cursor or adapter is set; with none of them,
		// dialog.listView and dialog.adapter are not touched.
		if (items != null || cursor != null || adapter != null) {
			final HoloRecycleListView listView = (HoloRecycleListView) inflater
					.inflate(dialog.listLayout, null);
			final ListAdapter adapter;
			// In multi-choice mode the adapter field is not consulted: items feed
			// CheckedArrayAdapter, or a cursor feeds CheckedCursorAdapter, which needs labelColumn
			// and checkedColumn.
			if (multiChoice) {
				if (cursor == null) {
					adapter = new CheckedArrayAdapter(this, context,
							dialog.multiChoiceItemLayout, R.id.text1, items,
							listView);
				} else {
					adapter = new CheckedCursorAdapter(this, context, cursor,
							listView, dialog);
				}
			} else {
				final int layout;
				if (singleChoice) {
					layout = dialog.singleChoiceItemLayout;
				} else {
					layout = dialog.listItemLayout;
				}
				if (cursor == null) {
					// Without a cursor, a caller-supplied adapter (the field, shadowed here by the
					// local) is preferred over items, while singleChoice still decides the row
					// layout is unused and the choice mode below.
					if (this.adapter != null) {
						adapter = this.adapter;
					} else {
						adapter = new ArrayAdapter<CharSequence>(context,
								layout, R.id.text1, items);
					}
				} else {
					// Binds the cursor's labelColumn to the text1 view of each row.
					adapter = new SimpleCursorAdapter(context, layout, cursor,
							new String[] { labelColumn }, new int[] { R.id.text1 });
				}
			}

			// 自定义对话框的内容
			if (customContent != null) {
			}

			dialog.adapter = adapter;
			dialog.checkedItem = checkedItem;

			// 监听器
			if (itemClickListener != null) { // 点击事件监听器
				listView.setOnItemClickListener(new DismissingItemClickListener(
						this, dialog));

			} else if (multiChoiceListener != null) {
				listView.setOnItemClickListener(new MultiChoiceItemClickListener(
						this, listView, dialog));
			}
			if (itemSelectedListener != null) { // 选择事件监听器
				listView.setOnItemSelectedListener(itemSelectedListener);
			}

			// 选择模式
			if (singleChoice) {
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			} else if (multiChoice) {
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			listView.recycleOnMeasure = recycleOnMeasure;
			dialog.listView = listView;
		}
		// The custom view is attached after any list, whether or not a list was built.
		if (view != null) {
			if (viewSpacingSet) {
				dialog.setView(view, viewLeft, viewTop, viewRight, viewBottom);
			} else {
				dialog.setViewOnly(view);
			}
		}
	}

}
