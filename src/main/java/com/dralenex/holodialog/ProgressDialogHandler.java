/*
 * Refreshes a ProgressDialog's number and percent labels from its progress bar whenever a message
 * arrives, using the dialog's two format fields; it needs the horizontal-style views to exist.
 */
package com.dralenex.holodialog;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

final class ProgressDialogHandler extends Handler
{

    final ProgressDialog progressDialog;

    ProgressDialogHandler(final ProgressDialog progressDialog)
    {
        super();
        this.progressDialog = progressDialog;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        // The message's what value is ignored; every message triggers the same refresh.
        super.handleMessage(msg);
        final int progress = this.progressDialog.progressBar.getProgress();
        final int max = this.progressDialog.progressBar.getMax();

        if (this.progressDialog.progressNumberFormat != null)
        {
            final String format = this.progressDialog.progressNumberFormat;
            this.progressDialog.numberView.setText(String.format(format,
                    progress, max));
        }
        else
        {
            this.progressDialog.numberView.setText("");
        }
        if (this.progressDialog.progressPercentFormat != null)
        {
            // E.g. 30 of 120 gives 0.25, formatted as 25%; with max 0 the double division yields
            // NaN or infinity instead of throwing.
            final double percent = (double) progress / (double) max;
            final SpannableString tmp = new SpannableString(
                    this.progressDialog.progressPercentFormat.format(percent));
            tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.progressDialog.percentView.setText(tmp);
        }
        else
        {
            this.progressDialog.percentView.setText("");
        }
    }

}
