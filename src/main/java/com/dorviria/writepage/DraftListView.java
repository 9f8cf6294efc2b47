/*
 * Shows drafts as a white list inside a relative layout. The list and adapter are built only in
 * prepareItemView, so that must run before removeItem or addDrafts, which both use the adapter.
 * Each draft becomes an item wired to one shared listener that opens confirmation dialogs, while
 * callback stores the handler passed in by the creator.
 */
package com.dorviria.writepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnenia.sharebean.EditPostDraft;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.ItemListAdapter;
import com.dralenex.widget.ItemView;

import java.util.List;
import com.jalnenia.jalnenia.R;

/**
 * draft box
 */
@SuppressLint("InflateParams")
public final class DraftListView extends RelativeLayout implements ItemView {

    private ListView listView;
    ItemListAdapter adapter;// listView adapter

    DraftItemActionListener callback;
    /**
     * One confirmation listener instance is shared by every draft item this view creates.
     */
    private DraftItemActionListener listener = new DraftItemDialogs(this);

    /**
     * Private, so outside code must use the two-argument constructor, which also sets the
     * callback.
     */
    private DraftListView(Context context) {
        super(context);
    }

    @Override
    public void prepareItemView() {
        final RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        listView = (ListView) inflater.inflate(R.layout.dialog_layout_list, null);
        listView.setId(17);

        adapter = new ItemListAdapter(getContext());

        listView.setAdapter(adapter);
        listView.setDividerHeight(ScreenUtils.scaleByDensity(8));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setBackgroundColor(Color.WHITE);
        listView.setFadingEdgeLength(0);
        // Scroll events are handed to a forwarder that holds this view.
        listView.setOnScrollListener(new ScrollForwarder(this));

        super.addView(listView, lparams);
    }

    public DraftListView(Context context, DraftItemActionListener callback) {
        this(context);
        this.callback = callback;
    }

    public void removeItem(int index) {
        // The refresh after removal makes the list redraw without the removed item.
        adapter.removeAt(index);
        adapter.notifyDataSetChanged();
    }

    public void addDrafts(List lst) {
        // Null or empty input is skipped with no refresh; otherwise a single notify follows all
        // the adds.
        if (lst != null && lst.size() > 0) {
            for (Object temp : lst) {
                DraftItem item = new DraftItem(this, (EditPostDraft) temp, listener);

                adapter.add(item);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
