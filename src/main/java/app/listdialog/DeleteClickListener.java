/*
 * Handles clicks on a row's delete button by passing the row's position, read at click time, to
 * that row's listener.
 */
package app.listdialog;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final TitleItemView owner;

    DeleteClickListener(TitleItemView itemView) {
        this.owner = itemView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listener.onDeleteClick(this.owner.position);
    }
}
