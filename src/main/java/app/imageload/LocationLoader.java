/*
 * Obtains the device position. startLocate starts a locator that reports to a
 * LocationResultHandler built on this object. run() builds a GeoMessageHandler on the main looper,
 * sends it message 16 and starts a background GeoCacheTask thread. timeoutSeconds defaults to 120.
 */
package app.imageload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnenia.shareresdata.Geo;
import com.telnorix.location.AmapLocator;

/**
 * 获取位置<BR>
 */
public class LocationLoader implements Runnable {
    
    private LocationLoadListener listener;
    
    /**
     * Created only in run(), so it is null until run has been called.
     */
    Handler handler;
    
    Geo geo;
    
    private GeoMessageHandler callbackHandler;
    
    // android context
    Context context;
    
    int timeoutSeconds;
    
    public LocationLoader(Context context, LocationLoadListener callBack) {
        this.context = context;
        this.listener = callBack;
        timeoutSeconds = 120;
    }
    
    /**
     * 开始定位<BR>
     */
    public final void startLocate() {
        new AmapLocator(context, new LocationResultHandler(this)).start();
    }
    
    /**
     * 设置超时时间，小于0时使用默认值
     * 
     * @param timeout
     */
    public final void setTimeout(int timeout) {
        // Zero is kept as given; only negative values fall back to 120.
        if (timeout < 0) {
            this.timeoutSeconds = 120;
        } else {
            this.timeoutSeconds = timeout;
        }
    }
    
    @Override
    public void run() {
        callbackHandler = new GeoMessageHandler(this, listener, (byte) 0);
        handler = new Handler(Looper.getMainLooper(), callbackHandler);
        
        // 通知开始
        handler.obtainMessage(16).sendToTarget();
        
        // 后台线程获取位置
        new Thread(new GeoCacheTask(this), new StringBuilder(GeoTask.class.getSimpleName()).append(":")
            .append(System.currentTimeMillis())
            .toString()).start();
    }
}
