/*
 * List entry that holds a row's title and listener. createView makes a new TitleItemView for it,
 * and TitleItemView.bind later reads the title and listener fields from the item.
 */
package app.listdialog;

import android.content.Context;

import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;

public final class TitleListItem extends ListItem {
    final ItemListView owner;
    String title;
    ItemListener listener;

    public TitleListItem(ItemListView itemListView, String str, ItemListener itemListener) {
        super();
        this.owner = itemListView;
        this.title = str;
        this.listener = itemListener;
    }

    @Override
    public final ItemView createView(Context context) {
        return new TitleItemView(this.owner, context);
    }
}
