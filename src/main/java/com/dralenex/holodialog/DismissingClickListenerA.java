/*
 * Wraps a DialogInterface.OnClickListener so each click first dismisses the dialog, then, when a
 * listener was given, passes the dialog and button index to it.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class DismissingClickListenerA implements DialogInterface.OnClickListener
{

    private final DialogInterface.OnClickListener listener;

    DismissingClickListenerA(final DialogInterface.OnClickListener listener)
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
