/*
 * Bridges the callbacks of a geo address request to its GeoTask. Start, error and progress are
 * forwarded as messages to the task's main-thread handler. A successful result goes to a new
 * thread running GeoSaveTask, which stores it and then posts the result message, so the database
 * write stays off the calling thread.
 */
package app.imageload;

import android.os.Message;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

/**
 * Geo地址请求回调<BR>
 */
final class GeoFetchCallback implements AsyncCallback {
    final GeoTask task;
    
    GeoFetchCallback(GeoTask task) {
        this.task = task;
    }
    
    public final void onStart() {
        Message.obtain(task.handler, GeoHandler.CMD_START).sendToTarget();
    }
    
    public final void onError(IErroValue err) {
        Message.obtain(task.handler, GeoHandler.CMD_ERROR, err).sendToTarget();
    }
    
    public final void onProgress(IProgressValue progress) {
        Message.obtain(task.handler, GeoHandler.CMD_PROGRESS, progress).sendToTarget();
    }
    
    public final void onSuccess(Object result) {
        // 1. 先回调保存到本地
        new Thread(new GeoSaveTask(this, result), new StringBuilder(GeoTask.class.getSimpleName())
            .append(":")
            .append(System.currentTimeMillis())
            .toString()).start();
        
    }
}
