/*
 * TextView that shows a resolved address for a geo. loadGeo shows the address from the shared
 * GeoCache when present. Otherwise it shows the raw latitude,longitude and posts a GeoTask to the
 * looper thread. As the task's GeoListener, the view shows start, progress and error text on the
 * main thread. onResult caches every result but displays it only when it matches the geo currently
 * bound.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharecore.GeoCache;
import com.jalnenia.shareresdata.Geo;

/**
 * Geo地址显示组件<BR>
 */
public final class GeoTextView extends TextView implements GeoListener {
    /**
     * The geo currently bound; set only when loadGeo accepts an item with both coordinates, and
     * read by every listener callback.
     */
    private Geo geo;
    
    private GeoCache cache;
    
    public GeoTextView(Context context) {
        super(context);
        cache = SpeedApp.instance.shareManager;
    }
    
    @Override
    public final void onStart() {
        setText(new StringBuilder().append(geo.latitude)
            .append(",")
            .append(geo.longitude)
            .append(",")
            .append("prase start...")
            .toString());
    }
    
    @Override
    public final void onProgress(float progress, float total) {
        setText(new StringBuilder().append(geo.latitude)
            .append(",")
            .append(geo.longitude)
            .append(String.format("(progress:%.2f/max:%.2f)", progress, total))
            .toString());
    }
    
    @Override
    public final void onResult(Geo address) {
        // Cached by hash even if the view now shows another geo, so a later loadGeo for the same
        // geo is served from the cache.
        cache.put(address.hashCode(), address);
        // A late result for an earlier geo is cached without replacing the current text.
        if (address.hashCode() == geo.hashCode()) {
            setText(address.getDisplayAddress());
        }
    }
    
    @Override
    public final void onError(String errCode, String errMsg) {
        setText(new StringBuilder().append(geo.latitude)
            .append(",")
            .append(geo.longitude)
            .append(String.format("(errcode:%s,errMsg:%s)", errCode, errMsg))
            .toString());
    }
    
    /**
     * 显示Geo地址<BR>
     * 
     * @param item
     */
    public final void loadGeo(GeoDataItem item) {
        
        // end == 0 turns the looper thread's running flag off; any other end turns it on.
        if (item.end == 0) {
            SpeedApp.instance.getLooperThread().setRunning(false);
        } else {
            SpeedApp.instance.getLooperThread().setRunning(true);
        }
        
        item.geoData.accessToken = SpeedApp.instance.getAccessToken();
        // Both coordinates must be non-empty; otherwise the text and the bound geo are left
        // unchanged.
        boolean valid = !TextUtils.isEmpty(item.geoData.geo.longitude)
            && !TextUtils.isEmpty(item.geoData.geo.latitude);
        
        if (valid) {
            geo = item.geoData.geo;
            Geo before = cache.getGeo(geo.hashCode());
            if (before != null) {
                setText(before.getDisplayAddress());
            } else {
                // 设置经纬度，发起请求
                setText(new StringBuilder().append(geo.latitude).append(",").append(geo.longitude).toString());
                GeoTask task = new GeoTask(item, SpeedApp.instance, this);
                // Code 32 makes ImageTaskHandler put the task at the front of its geo wait list.
                SpeedApp.instance.getLooperThread().postTask(task, 32);
            }
        }
    }
}
