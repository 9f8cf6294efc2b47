/*
 * Turns a click on one of AlertController's three buttons into handler messages, reading the
 * button views and Message templates that setupView and setButton fill in.
 */
package com.dralenex.holodialog;

import android.os.Message;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener
{

    final AlertController alertController;

    ButtonClickListener(final AlertController alertController)
    {
        this.alertController = alertController;
    }

    @Override
    public final void onClick(final View view)
    {
        // A copy is sent so the stored template stays usable for the next click; a button with no
        // template sends nothing here.
        Message msg = null;
        if (view == this.alertController.buttonPositive
                && this.alertController.buttonPositiveMessage != null)
        {
            msg = Message.obtain(this.alertController.buttonPositiveMessage);
        }
        else if (view == this.alertController.buttonNegative
                && this.alertController.buttonNegativeMessage != null)
        {
            msg = Message.obtain(this.alertController.buttonNegativeMessage);
        }
        else if (view == this.alertController.buttonNeutral
                && this.alertController.buttonNeutralMessage != null)
        {
            msg = Message.obtain(this.alertController.buttonNeutralMessage);
        }
        if (msg != null)
        {
            msg.sendToTarget();
        }
        // Every click, matched or not, then posts message 1 with the dialog to the controller's
        // handler.
        this.alertController.handler
                .obtainMessage(1, this.alertController.dialogInterface)
                .sendToTarget();
    }

}
