/*
 * Runs on a background thread after a successful geo request. It fills a blank address with a
 * fixed placeholder and copies latitude and longitude from the task's original geo. It then saves
 * the record through DatabaseManager and only afterwards posts the result to the task's
 * main-thread handler.
 */
package app.imageload;

import android.os.Message;
import android.text.TextUtils;

import app.db.DatabaseManager;
import com.jalnenia.shareresdata.Geo;

/**
 * 回调保存<BR>
 */
final class GeoSaveTask implements Runnable {
    
    final GeoFetchCallback fetchCallback;
    
    private final Object result;
    
    GeoSaveTask(GeoFetchCallback fetchCallback, Object result) {
        this.fetchCallback = fetchCallback;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // The result is cast to Geo, so the request must deliver a Geo object.
        Geo geo = (Geo)result;
        if (TextUtils.isEmpty(geo.address)) {
            geo.address = "overseas|unknown";
        }
        geo.latitude = fetchCallback.task.geo.latitude;
        geo.longitude = fetchCallback.task.geo.longitude;
        DatabaseManager.getInstance(fetchCallback.task.context).saveGeo(geo);
        
        Message.obtain(fetchCallback.task.handler, GeoHandler.CMD_RESULT, geo).sendToTarget();
    }
}
