/*
 * Handles long presses on a row's delete button by doing nothing except reporting the press as
 * handled.
 */
package app.listdialog;

import android.view.View;

final class ConsumeLongClickListener implements View.OnLongClickListener {
    final TitleItemView owner;

    ConsumeLongClickListener(TitleItemView itemView) {
        this.owner = itemView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
