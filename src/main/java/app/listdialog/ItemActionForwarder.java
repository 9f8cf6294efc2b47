/*
 * Sits between every row and the listener given to ItemListView. Row clicks and long clicks pass
 * straight through when that listener is set. A delete click first opens a confirmation dialog,
 * and only OK in that dialog removes the row and reports the deletion.
 */
package app.listdialog;

import android.view.WindowManager;

import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.HoloAlertDialogBuilder;
import com.dralenex.dralenex.R;

final class ItemActionForwarder implements ItemListener {
    final ItemListView owner;

    ItemActionForwarder(ItemListView itemListView) {
        this.owner = itemListView;
    }

    @Override
    public final void onItemLongClick(int position) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemLongClick(position);
        }
    }

    @Override
    public final void onItemClick(int position) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemClick(position);
        }
    }

    /**
     * Nothing is removed here; the OK handler captures the position, so the confirmation acts on
     * the row that was tapped.
     */
    @Override
    public final void onDeleteClick(int position) {
        HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(this.owner.getContext());
        builder.setTitle(R.string.dialog_title_notice);
        builder.setPositiveButton(R.string.dialog_btn_ok, new DeleteConfirmListener(this.owner, position));
        builder.setNegativeButton(R.string.dialog_btn_cancel, new CancelClickListener(this.owner));
        builder.setMessage(R.string.message_del);
        HoloAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window's attributes are read after show() and written back through setAttributes,
        // which is what applies the new dim settings.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.68f;
        // With dimAmount 0.68 the screen behind the dialog is darkened.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(lp);
    }
}
