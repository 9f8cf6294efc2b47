/*
 * Main-thread handler callback for one LinkTask. Code 18 hands the parsed SpannableString to the
 * view's LinkListener and then tells the task's LinkResultListener the item is done. Code 17 only
 * reports done, and codes 16 and 19 are ignored.
 */
package app.imageload;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;

/**
 * 链接解析结果主线程处理<BR>
 */
final class LinkHandler implements Handler.Callback {
    final LinkTask task;
    
    private LinkListener listener;
    
    private TextItem item;
    
    LinkHandler(LinkTask task, TextItem item, LinkListener listener) {
        this.task = task;
        this.item = item;
        this.listener = listener;
    }
    
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 开始
            case 16:
                break;
            // 出错
            case 17:
                // An error still releases the loader slot so the next link task can run, while the
                // view keeps its plain label.
                if (task.listener != null) {
                    task.listener.onItemReady(item);
                }
                break;
            // 解析结果
            case 18:
                if (null != listener) {
                    listener.onLinks(item.key, (SpannableString)msg.obj);
                }
                if (task.listener != null) {
                    task.listener.onItemReady(item);
                }
                break;
            // 进度
            case 19:
                break;
        }
        return true;
    }
}
