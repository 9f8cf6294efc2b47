package com.dralenex.widget;

import android.content.Intent;

/**
 * BaseContainerView implements this. Its paused flag also blocks touches and keeps
 * releaseWorkerIfIdle from quitting the worker.
 */
public interface LifecycleListener {

    /** Marks the view as resumed. */
    void onResume();

    /** Marks the view as paused. */
    void onPause();

    /** Starts the worker thread if the view uses one. */
    void startWorker();

    /**
     * Called from SpeedActivity.onActivityResult (RESULT_OK only). Not named onActivityResult:
     * android.view.View has a hidden void onActivityResult(int,int,Intent).
     */
    boolean onPageActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Releases the worker unless the view is busy; returns true when busy.
     */
    boolean releaseWorkerIfIdle();

    /** Releases the worker thread. */
    void releaseWorker();

    /** is sticky */
    boolean isSticky();

    /** is modal */
    boolean isModal();
}
