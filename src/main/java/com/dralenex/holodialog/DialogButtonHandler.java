package com.dralenex.holodialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs AlertController's button messages on the main thread. what is BUTTON_POSITIVE, _NEGATIVE
 * or _NEUTRAL with an OnClickListener in obj (from AlertController.setButton), or 1 with the
 * dialog in obj (sent by ButtonClickListener after every click), which dismisses it.
 */
final class DialogButtonHandler extends Handler {

    private static final int MSG_DISMISS_DIALOG = 1;

    private final WeakReference<DialogInterface> dialog;

    DialogButtonHandler(final DialogInterface dialog) {
        super(Looper.getMainLooper());
        this.dialog = new WeakReference<DialogInterface>(dialog);
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog.get(), msg.what);
                break;
            case MSG_DISMISS_DIALOG:
                ((DialogInterface) msg.obj).dismiss();
                break;
            default:
                break;
        }
    }
}
