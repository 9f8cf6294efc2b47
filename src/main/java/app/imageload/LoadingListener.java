/*
 * Keeps the progress indicator in step with image load events. It is shown in spinner mode on
 * start and on error, and hidden on completion. It is fed progress only while the event's key
 * matches the layout's current item.
 */
package app.imageload;

import android.view.View;

final class LoadingListener implements ImageViewCallback {
    private final LoadingLayout owner;

    LoadingListener(LoadingLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.progressView.setProgress(0);
        owner.progressView.applyVisibility(View.GONE);
        owner.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onStart(String key) {
        // A null key leaves the indicator unchanged.
        if (key != null) {
            owner.progressView.setProgress(0);
            owner.progressView.applyVisibility(View.VISIBLE);
            owner.progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(String key, int progress) {
        // currentKey must have been set by setItem first. Progress for any other key comes from an
        // earlier load, so the indicator is hidden instead.
        if (owner.currentKey.equals(key))
            owner.setProgress(progress);
        else {
            owner.progressView.setProgress(0);
            owner.progressView.applyVisibility(View.GONE);
            owner.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        owner.progressView.setProgress(0);
        owner.progressView.applyVisibility(View.VISIBLE);
        owner.progressView.setVisibility(View.VISIBLE);
    }
}
