/*
 * Static helpers that build a HoloAlertDialog with HoloAlertDialogBuilder and show it at once.
 * showMessageDialog makes a one-button dialog that cannot be cancelled and returns it.
 * showOkCancelDialog and showNoticeDialog make two-button dialogs that pass each press on to an
 * optional caller listener and dim the screen behind them. showChoiceDialog is showOkCancelDialog
 * with a fixed message.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.dralenex.dralenex.R;

public final class DialogHelper {

	//提示框
	public static HoloAlertDialog showMessageDialog(Context ctx, int titleId, String message) {
		HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(ctx);
		builder.setTitle(titleId);
		builder.setMessage(message);
		// The cancel button gets a listener whose body is empty, so pressing it runs no extra
		// code.
		builder.setNegativeButton(R.string.button_cancel, new NoOpClickListener());
		HoloAlertDialog dialog = builder.create();
		// The dialog is marked not cancelable before show(), so cancel requests such as the back
		// key are ignored.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
    /**
     * 确认或取消操作    默认提示为公告信息
     */
    public static void showOkCancelDialog(Context context, int titleId,
                                          final DialogInterface.OnClickListener l1, final DialogInterface.OnClickListener l2 ){
        HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
        // The title is always the notice string; the titleId argument is used further down as the
        // message body.
        builder.setTitle(R.string.dialog_title_notice);
        // Each button wraps its caller listener, so either listener may be null; a null listener
        // adds nothing to the button's default handling.
        builder.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (l1 != null) l1.onClick(dialog, i);
            }
        });
        builder.setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (l2 != null) l2.onClick(dialog, i);
            }
        });
        // titleId is a string resource shown as the message, for example
        // R.string.dialog_remove_picture when called from showChoiceDialog.
        builder.setMessage(titleId);
        final HoloAlertDialog dialog = builder.create();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //背景透明度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // After show(), the window's dim amount is set to 0.68 on the scale from 0 (no dim) to 1
        // (opaque black), and FLAG_DIM_BEHIND is set so the dim is applied.
        params.dimAmount = 0.68f;
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(params);
    }
    /**
     * OK/Cancel confirm before the attached picture is removed (EditPage.showChoiceDialog).
     */
    public static void showChoiceDialog(Context context,
                                        final DialogInterface.OnClickListener l1, final DialogInterface.OnClickListener l2) {
        // Reuses the OK/Cancel dialog with the remove-picture message; l1 runs on OK and l2 on
        // Cancel.
        showOkCancelDialog(context, R.string.dialog_remove_picture, l1, l2);
    }
    //公告提示
    public static void showNoticeDialog(Context context,
                                        final DialogInterface.OnClickListener l1,final DialogInterface.OnClickListener l2){
        HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(context);
        builder.setTitle(R.string.dialog_title_notice);
        // The positive button is labelled download and forwards to l1; the negative "update later"
        // button forwards to l2; both accept null listeners.
        builder.setPositiveButton(R.string.dialog_btn_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (l1 != null) l1.onClick(dialog, i);
            }
        });
        builder.setNegativeButton(R.string.dialog_btn_updateLater, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (l2 != null) l2.onClick(dialog, i);
            }
        });
        // The message comes from the com.telnorix.app resource class rather than this module's R.
        builder.setMessage(com.telnorix.app.R.string.app_update_msg);
        final HoloAlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //背景透明度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.68f;
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(params);
    }
}
