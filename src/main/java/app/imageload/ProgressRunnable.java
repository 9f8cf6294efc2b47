/*
 * Applies the owner's latest stored progress to its indicator on the view's thread.
 */
package app.imageload;

final class ProgressRunnable implements Runnable {
    private final LoadingLayout owner;

    ProgressRunnable(LoadingLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressView.setProgress(owner.progress);
    }
}
