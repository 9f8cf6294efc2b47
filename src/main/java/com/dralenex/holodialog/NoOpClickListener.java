/*
 * Click listener whose onClick does nothing; DialogHelper uses it for a button that needs no
 * action.
 */
package com.dralenex.holodialog;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
    }
}
