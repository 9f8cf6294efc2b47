/*
 * TextView that shows a text item with its links. loadLinks uses a cached SpannableString for the
 * item key when one exists. Otherwise it shows the plain label and posts a LinkTask to the looper
 * thread. onLinks caches every parsed result but applies it only when the key matches the item
 * currently bound.
 */
package app.imageload;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.jalnenia.sharecore.SpannableStringCache;

/**
 * 内容文本组件<BR>
 */
public final class LinkTextView extends TextView implements LinkListener {
    
    private TextItem item;
    
    private SpannableStringCache linkCache;
    
    /**
     * 构造函数<BR>
     * 
     * @param context
     */
    public LinkTextView(Context context) {
        super(context);
        linkCache = SpeedApp.instance.dataManager;
    }
    
    public void onLinks(String key, SpannableString spanStr) {
        linkCache.put(key, spanStr);
        // Compares against the item bound now, so a result for an earlier item is cached but not
        // shown.
        if (item.key.equals(key)) {
            setText(spanStr);
        }
    }
    
    /**
     * 加载文本并解析链接<BR>
     * 
     * @param item
     */
    public void loadLinks(final TextItem item) {
        // Same running-flag toggle as GeoTextView.loadGeo: end == 0 turns it off, anything else
        // turns it on.
        if (item.end == 0) {
            SpeedApp.instance.getLooperThread().setRunning(false);
        } else {
            SpeedApp.instance.getLooperThread().setRunning(true);
        }
        
        // An empty label leaves the text and the bound item unchanged.
        boolean valid = !TextUtils.isEmpty(item.label);
        if (valid) {
            this.item = item;
            SpannableString before = linkCache.get(this.item.key);
            if (before != null) {
                setText(before);
            } else {
                setText(this.item.label);
                // The task's context is SpeedActivity.instance, and code 48 makes the handler
                // queue the link task.
                LinkTask task = new LinkTask(item, SpeedActivity.instance, this);
                SpeedApp.instance.getLooperThread().postTask(task, 48);
            }
        }
    }
}
