/*
 * Each click dismisses the dialog and then forwards the dialog and which to the wrapped listener;
 * when that listener is null, only the dismiss happens.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class DismissingClickListenerD implements DialogInterface.OnClickListener
{

    private final DialogInterface.OnClickListener listener;

    DismissingClickListenerD(final DialogInterface.OnClickListener listener)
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
