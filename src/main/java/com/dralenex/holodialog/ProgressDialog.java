/*
 * Progress dialog that inflates its own content view in onCreate and hands it to the parent dialog
 * through setView before the parent's onCreate runs. Values set before the bar exists, such as the
 * message and indeterminate flag, are held in fields and replayed in onCreate once the bar is
 * found. In the horizontal style a ProgressDialogHandler refreshes the number and percent labels
 * from the bar, and notifyProgressUpdate keeps at most one refresh pending. started follows
 * onStart and onStop.
 */
package com.dralenex.holodialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenex.dralenex.R;

import java.text.NumberFormat;

public final class ProgressDialog extends HoloAlertDialog
{

    ProgressBar progressBar;
    private TextView messageView;
    /**
     * Set only when onCreate takes the horizontal branch; ProgressDialogHandler writes the number
     * and percent text into them.
     */
    TextView numberView;
    TextView percentView;
    private int progress;
    private int progressIncrement;
    private int secondaryProgress;
    private int secondaryProgressIncrement;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private CharSequence message;
    private boolean indeterminate;

    private boolean started;

    /**
     * Created only in the horizontal branch of onCreate, so no refresh is sent before then.
     */
    private Handler progressHandler;

    public ProgressDialog(final Context context)
    {
        super(context);

        // Whole percentages only: 0.256 formats as 26%.
        this.progressPercentFormat.setMaximumFractionDigits(0);
    }

    /**
     * The hasMessages check keeps at most one refresh queued, so several updates in one onCreate
     * pass cause a single redraw of the labels.
     */
    private void notifyProgressUpdate()
    {
        if ((this.style == 1) && (this.progressHandler != null)
                && !this.progressHandler.hasMessages(0))
        {
            this.progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Before the bar exists the text is kept and replayed by onCreate; afterwards the horizontal
     * style gives it to the parent dialog and the spinner style to its own message view.
     */
    @Override
    public final void setMessage(final CharSequence message)
    {
        if (this.progressBar != null)
        {
            if (this.style == 1)
            {
                super.setMessage(message);
            }
            else
            {
                this.messageView.setText(message);
            }
        }
        else
        {
            this.message = message;
        }
    }

    /**
     * Held in the field until onCreate finds the bar, then applied directly.
     */
    public final void setIndeterminate(final boolean indeterminate)
    {
        if (this.progressBar != null)
        {
            this.progressBar.setIndeterminate(indeterminate);
        }
        else
        {
            this.indeterminate = indeterminate;
        }
    }

    /**
     * Resets the dialog to the spinner style.
     */
    public final void computeScreenSize()
    {
        this.style = 0;
    }

    /**
     * Builds the content view and hands it to setView before the parent's onCreate runs at the
     * end, then replays the values stored while no bar existed.
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        final LayoutInflater inflater = LayoutInflater.from(this
                .getContext());

        View view;
        if (this.style == 1)
        {

            this.progressHandler = new ProgressDialogHandler(this);

            view = inflater.inflate(R.layout.dialog_progress_horizontal,
                    null);

            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            this.numberView = (TextView) view.findViewById(R.id.progress_number);
            this.percentView = (TextView) view.findViewById(R.id.progress_percent);
        }
        else
        {
            view = inflater.inflate(R.layout.dialog_progress_spinner, null);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            this.messageView = (TextView) view.findViewById(R.id.message);
        }
        this.setView(view);

        // Zero or negative values are skipped and the bar keeps its layout default.
        if (this.max > 0)
        {
            final int max = this.max;
            if (this.progressBar != null)
            {
                this.progressBar.setMax(max);
                this.notifyProgressUpdate();
            }
            else
            {
                this.max = max;
            }
        }
        if (this.progress > 0)
        {
            final int progress = this.progress;
            // started is set only by onStart, so progress stored before the first start stays in
            // the field here.
            if (this.started)
            {
                this.progressBar.setProgress(progress);
                this.notifyProgressUpdate();
            }
            else
            {
                this.progress = progress;
            }
        }
        if (this.secondaryProgress > 0)
        {
            final int secondaryProgress = this.secondaryProgress;
            if (this.progressBar != null)
            {
                this.progressBar.setSecondaryProgress(secondaryProgress);
                this.notifyProgressUpdate();
            }
            else
            {
                this.secondaryProgress = secondaryProgress;
            }
        }
        // Increments are added to the bar's current value rather than replacing it.
        if (this.progressIncrement > 0)
        {
            final int progressIncrement = this.progressIncrement;
            if (this.progressBar != null)
            {
                this.progressBar.incrementProgressBy(progressIncrement);
                this.notifyProgressUpdate();
            }
            else
            {
                this.progressIncrement = progressIncrement + this.progressIncrement;
            }
        }
        if (this.secondaryProgressIncrement > 0)
        {
            final int secondaryProgressIncrement = this.secondaryProgressIncrement;
            if (this.progressBar != null)
            {
                this.progressBar.incrementSecondaryProgressBy(secondaryProgressIncrement);
                this.notifyProgressUpdate();
            }
            else
            {
                this.secondaryProgressIncrement = secondaryProgressIncrement
                        + this.secondaryProgressIncrement;
            }
        }
        if (this.progressDrawable != null)
        {
            final Drawable progressDrawable = this.progressDrawable;
            if (this.progressBar != null)
            {
                this.progressBar.setProgressDrawable(progressDrawable);
            }
            else
            {
                this.progressDrawable = progressDrawable;
            }
        }
        if (this.indeterminateDrawable != null)
        {
            final Drawable indeterminateDrawable = this.indeterminateDrawable;
            if (this.progressBar != null)
            {
                this.progressBar.setIndeterminateDrawable(indeterminateDrawable);
            }
            else
            {
                this.indeterminateDrawable = indeterminateDrawable;
            }
        }
        // setMessage now sees the bar and routes the text by style.
        if (this.message != null)
        {
            this.setMessage(this.message);
        }
        // Always applied, so a false value also turns off indeterminate mode on the bar.
        this.setIndeterminate(this.indeterminate);
        this.notifyProgressUpdate();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        this.started = true;
    }

    @Override
    protected final void onStop()
    {
        super.onStop();
        this.started = false;
    }

    private int max;
    // 0: spinner, 1: horizontal
    private int style = 0;
    /**
     * Read by ProgressDialogHandler. %1d and %2d are widths, not argument positions, so 3 of 5
     * shows as "3/ 5", with the second number padded to two places. Null clears the number text.
     */
    String progressNumberFormat = "%1d/%2d";
    /**
     * Null makes the handler clear the percent text instead.
     */
    NumberFormat progressPercentFormat = NumberFormat.getPercentInstance();
}
