/*
 * Handles the cancel button of the delete confirmation dialog; it only closes the dialog and
 * leaves the list untouched.
 */
package app.listdialog;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final ItemListView owner;

    CancelClickListener(ItemListView itemListView) {
        this.owner = itemListView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
