/*
 * Handles long presses on a whole row by sending the row's position to its listener and marking
 * the press as handled.
 */
package app.listdialog;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final TitleItemView owner;

    ItemLongClickListener(TitleItemView itemView) {
        this.owner = itemView;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.listener.onItemLongClick(this.owner.position);
        return true;
    }
}
