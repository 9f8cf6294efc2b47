/*
 * Loader-side completion callback for geo tasks. On either outcome it decrements successCount and
 * removes the geo's hash from the active set under stateLock. It re-adds a failed task to
 * RecentItemPool while the task can retry, then posts message 35 so the handler polls the next geo
 * task.
 */
package app.imageload;

import android.os.Message;

/**
 * GeoTask 监听<BR>
 */
final class GeoTaskListener implements GeoTaskCallback {
    final LoaderThread manager;
    
    GeoTaskListener(LoaderThread manager) {
        this.manager = manager;
    }
    
    public final void onTaskSuccess(GeoTask task) {
        synchronized (manager.stateLock) {
            manager.successCount--;
            manager.active.remove(task.getGeo().hashCode());
        }
        Message.obtain(manager.handler, 35).sendToTarget();
    }
    
    public final void onTaskFailure(GeoTask task) {
        synchronized (manager.stateLock) {
            manager.successCount--;
            manager.active.remove(task.getGeo().hashCode());
            if (task.canRetry()) {
                RecentItemPool.getInstance().add(task);
            }
        }
        Message.obtain(manager.handler, 35).sendToTarget();
    }
}
