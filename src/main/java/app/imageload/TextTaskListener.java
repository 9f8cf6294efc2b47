/*
 * Releases a link task's slot when its item is ready. It decrements failureCount and removes the
 * key from completed under loadLock, then posts 51 to poll the next link task.
 */
package app.imageload;

import android.os.Message;

final class TextTaskListener implements LinkResultListener {
    final LoaderThread manager;
    
    TextTaskListener(LoaderThread manager) {
        this.manager = manager;
    }
    
    public final void onItemReady(TextItem item) {
        synchronized (manager.loadLock) {
            manager.failureCount--;
            manager.completed.remove(item.key);
        }
        Message.obtain(manager.handler, 51).sendToTarget();
    }
}
