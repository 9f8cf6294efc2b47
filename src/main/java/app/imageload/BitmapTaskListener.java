/*
 * Completion callback for image load tasks. On success or failure it decrements the manager's
 * pending count and drops the task's URL from the pending set under the manager lock. It then
 * posts message 19 so the loader handler polls for the next image task.
 */
package app.imageload;

import android.os.Message;

/**
 * 图片加载完成回调<BR>
 */
final class BitmapTaskListener implements ImageTaskCallback {
    final LoaderThread manager;
    
    BitmapTaskListener(LoaderThread manager) {
        this.manager = manager;
    }
    
    public final void onLoaded(ImageLoadTask task) {
        synchronized (manager.lock) {
            manager.pendingCount--;
            manager.pending.remove(task.getUrl());
        }
        Message.obtain(manager.handler, 19).sendToTarget();
    }
    
    public final void onFailed(ImageLoadTask task) {
        synchronized (manager.lock) {
            manager.pendingCount--;
            manager.pending.remove(task.getUrl());
            // A failed task goes back into the image pool only while canRetry allows, inside the
            // same lock the poller uses.
            if (task.canRetry()) {
                ImageTaskPool.getInstance().add(task);
            }
        }
        Message.obtain(manager.handler, 19).sendToTarget();
    }
}
