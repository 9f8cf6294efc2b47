/*
 * A layout that holds one ListView whose adapter shows one row per named item. prepareItemView
 * must run first, because it creates the adapter that setItems and removeItem use. Every row gets
 * the shared forwarder as its listener. Clicks therefore reach the listener given to the
 * constructor, and deletes go through a confirmation dialog.
 */
package app.listdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dralenex.dralenex.R;
import com.dralenex.widget.ItemListAdapter;
import com.dralenex.widget.ItemView;

import java.util.List;

public final class ItemListView extends RelativeLayout implements ItemView {

    private ItemListener forwarder = new ItemActionForwarder(this);
    private ItemListAdapter adapter;
    ItemListener listener;

    private ItemListView(Context context) {
        super(context);
    }

    public ItemListView(Context context, ItemListener listener) {
        this(context);
        this.listener = listener;
    }

    /**
     * Removes the adapter entry at that position and redraws the list; the delete confirmation
     * calls this after OK.
     */
    public final void removeItem(int position) {
        adapter.removeAt(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to whatever the adapter already holds; a null or empty list changes nothing and
     * skips the redraw.
     */
    public final void setItems(List<? extends NamedItem> items) {
        if (items != null && items.size() > 0) {
            for (NamedItem item : items) {
                TitleListItem listItem = new TitleListItem(this, item.getName(), forwarder);
                adapter.add(listItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void prepareItemView() {
        // The list fills this layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_layout_list, null);
        listView.setId(17);
        adapter = new ItemListAdapter(getContext());
        listView.setAdapter(adapter);
        addView(listView, layoutParams);
    }
}
