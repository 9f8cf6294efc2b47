/*
 * Stacks an image view and a circular progress indicator, both centred; the indicator is added
 * second so it draws on top. The image view reports load events to LoadingListener, which drives
 * the indicator. setItem starts a load and remembers its key. setProgress stores a value and hands
 * it to the UI thread through progressRunnable, so it can be called from a loader thread.
 */
package app.imageload;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.telnorix.apputils.ScreenUtils;

import image.BorderedBitmapProcessor;

public final class LoadingLayout extends FrameLayout {
    private NetworkImageView contentView;
    private final ImageViewCallback listener = new LoadingListener(this);

    CircleProgressView progressView;
    public LoadingLayout(final Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        contentView = new NetworkImageView(context);
        contentView.setCallback(listener);
        contentView.setProcessor(new BorderedBitmapProcessor(ScreenUtils.minPixels));
        addView(contentView, params);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                ScreenUtils.scaleByDensity(95),
                ScreenUtils.scaleByDensity(95));
        progressParams.gravity = Gravity.CENTER;
        progressView = new CircleProgressView(context);
        addView(progressView, progressParams);
    }

    int progress;

    public void setProgress(int progress) {
        this.progress = progress;
        // The runnable reads the stored value when it runs, so rapid calls may collapse into one
        // update showing only the latest progress.
        progressView.post(progressRunnable);
    }

    String currentKey;

    public void setItem(final StatusItem item) {
        // Recorded before loading so progress events can be matched against the current item.
        currentKey = item.key;
        contentView.load(item);
    }

    public Runnable progressRunnable = new ProgressRunnable(this);
}
