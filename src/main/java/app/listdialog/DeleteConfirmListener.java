/*
 * Handles the OK button of the delete confirmation. It closes the dialog, removes the chosen row
 * from the list, and then tells the outer listener which position was deleted.
 */
package app.listdialog;

import android.content.DialogInterface;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ItemListView owner;
    private final int position;

    DeleteConfirmListener(ItemListView itemListView, int i) {
        this.owner = itemListView;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.removeItem(position);
        if (owner.listener != null) {
            owner.listener.onDeleteClick(position);
        }
    }
}
