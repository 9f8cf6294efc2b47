/*
 * Resolves one coordinate pair to an address. run() first looks the geo up in the local database.
 * If no non-empty address is stored, it starts a network request whose callbacks flow through
 * GeoFetchCallback and GeoSaveTask. Every outcome reaches the main thread as a message on handler,
 * which GeoHandler turns into GeoListener calls and GeoTaskCallback notifications. Equality
 * combines the item's start index with the geo's hash.
 */
package app.imageload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.db.DatabaseManager;
import app.weibo.post.GeoAddressRequest;
import com.jalnenia.shareresdata.Geo;

/**
 * Geo地址转换<BR>
 */
public class GeoTask implements Runnable {
    
    /**
     * Taken from request.start; ImageTaskHandler checks it against the visible range before
     * dispatch.
     */
    private int id;
    
    Geo geo;
    
    GeoTaskCallback listener;
    
    private GeoDataItem request;
    
    /**
     * Geo hash captured at construction, so later changes to the geo fields do not change equals
     * or hashCode.
     */
    private int hash;
    
    Handler handler;
    
    private GeoHandler callback;
    
    // android context
    Context context;
    
    /**
     * 构造函数<BR>
     * 
     * @param params
     * @param context
     * @param callBack
     */
    public GeoTask(GeoDataItem params, Context context, GeoListener callBack) {
        this.request = params;
        this.id = request.start;
        this.geo = request.geoData.geo;
        this.context = context;
        this.hash = request.geoData.geo.hashCode();
        
        // ui执行handler
        this.callback = new GeoHandler(this, request.geoData.geo, callBack);
        // Bound to the main looper, so GeoHandler runs on the UI thread whichever thread posts the
        // message.
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }
    
    public final int getId() {
        return id;
    }
    
    public final void setListener(GeoTaskCallback listener) {
        this.listener = listener;
    }
    
    public final Geo getGeo() {
        return geo;
    }
    
    /**
     * 任务可否重试<BR>
     */
    public final boolean canRetry() {
        // Retry is allowed while retryCount is 0, 1 or 2; nothing in this class changes
        // retryCount.
        return request.retryCount < 3;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeoTask other = (GeoTask)obj;
        // Tasks are equal only when both the captured geo hash and the id match, so the same geo
        // at another position is a distinct task.
        if (hash != other.hash) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: hash 5 and id 2 give 31 * (31 * 1 + 5) + 2 = 1118.
        result = prime * result + hash;
        result = prime * result + id;
        return result;
    }
    
    @Override
    public void run() {
        // 1、先查本地数据库
        Geo address = DatabaseManager.getInstance(context).findGeo(request.geoData.geo);
        // A stored record with an empty address counts as a miss and triggers a fresh request.
        if (address == null || TextUtils.isEmpty(address.address)) {
            // 2. 发起请求，回调存储本地，回传UI
            GeoAddressRequest geoRequest = (GeoAddressRequest)request.geoData.toRequest();
            // Success is handled by GeoFetchCallback, which saves on a separate thread before the
            // UI sees the result.
            geoRequest.setListener(new GeoFetchCallback(this));
            geoRequest.doRequest();
        } else {
            // 3. 回传到主线程
            Message.obtain(handler, GeoHandler.CMD_RESULT, address).sendToTarget();
        }
    }
}
