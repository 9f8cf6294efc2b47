/*
 * Handles clicks on a whole row by sending the row's current position to that row's listener.
 */
package app.listdialog;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final TitleItemView owner;

    ItemClickListener(TitleItemView itemView) {
        this.owner = itemView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listener.onItemClick(this.owner.position);
    }
}
