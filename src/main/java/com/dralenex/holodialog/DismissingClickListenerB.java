/*
 * Dismisses the dialog on every click and then forwards the dialog and which value to the wrapped
 * listener; with a null listener it only dismisses.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class DismissingClickListenerB implements DialogInterface.OnClickListener
{

    private final DialogInterface.OnClickListener listener;

    DismissingClickListenerB(final DialogInterface.OnClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        if (this.listener != null)
        {
            this.listener.onClick(dialog, which);
        }
    }

}
