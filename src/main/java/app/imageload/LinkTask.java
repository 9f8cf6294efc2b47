/*
 * Parses the links in one TextItem's label on an executor thread and posts the SpannableString to
 * the main thread. There LinkHandler passes it to the view and then to the loader's
 * LinkResultListener. The task's priority is the item's start index, which TextLoadQueue and
 * ImageTaskHandler check against the visible range.
 */
package app.imageload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;

import com.jalnenia.sharecore.TextPraseUtility;

/**
 * link解析Task<BR>
 */
public final class LinkTask implements Runnable {
    private TextItem item;
    
    private LinkHandler handler;
    
    //任务执行优先级.
    int priority;
    
    LinkResultListener listener;
    
    private Handler uiHandler;
    
    // android context
    private Context context;
    
    /**
     * 构造函数<BR>
     * 
     * @param item
     * @param context
     * @param callBack
     */
    public LinkTask(TextItem item, Context context, LinkListener callBack) {
        this.item = item;
        this.priority = item.start;
        this.context = context;
        
        // ui界面执行
        this.handler = new LinkHandler(this, this.item, callBack);
        this.uiHandler = new Handler(Looper.getMainLooper(), handler);
    }
    
    public final int getPriority() {
        return priority;
    }
    
    public final void setListener(LinkResultListener listener) {
        this.listener = listener;
    }
    
    public final TextItem getItem() {
        return item;
    }
    
    @Override
    public final int hashCode() {
        // The hash is the item key's hash, so TextLoadQueue.setRange treats tasks with the same
        // key as duplicates; equals is not overridden.
        return item.key.hashCode();
    }
    
    @Override
    public final void run() {
        // Parsing runs on whatever thread calls run; only the result code 18 is posted from here.
        SpannableString result = TextPraseUtility.addLinks(context, item.label);
        // 解析结果回传主线程
        Message.obtain(uiHandler, 18, result).sendToTarget();
    }
}
