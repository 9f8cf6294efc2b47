/*
 * Wraps a DialogInterface.OnClickListener: a click always dismisses the dialog first, then calls
 * the wrapped listener with the same arguments if it is not null.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class DismissingClickListenerC implements DialogInterface.OnClickListener
{

    private final DialogInterface.OnClickListener listener;

    DismissingClickListenerC(final DialogInterface.OnClickListener listener)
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
