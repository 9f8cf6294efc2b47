/*
 * Handler callback on the main looper for one GeoTask. It turns the messages posted by
 * GeoFetchCallback, GeoSaveTask and GeoTask into GeoListener calls for the view. Error and result
 * messages also notify the task's GeoTaskCallback so the loader can release the task's slot; start
 * and progress reach only the view.
 */
package app.imageload;

import android.os.Handler;
import android.os.Message;

import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;
import com.jalnenia.shareresdata.Geo;

/**
 * Geo请求结果主线程处理<BR>
 */
final class GeoHandler implements Handler.Callback {
    
    /**
     * Message codes run from 0x10 to 0x13, with error, result and progress following start in that
     * order.
     */
    public static final int CMD_START = 0x10;
    
    public static final int CMD_ERROR = CMD_START + 1;
    
    public static final int CMD_RESULT = CMD_ERROR + 1;
    
    public static final int CMD_PROGRESS = CMD_RESULT + 1;
    
    final GeoTask task;
    
    private GeoListener listener;
    
    private Geo geo;
    
    /**
     * 构造函数<BR>
     * 
     * @param task
     * @param geo
     * @param listener
     */
    GeoHandler(GeoTask task, Geo geo, GeoListener listener) {
        this.task = task;
        this.geo = geo;
        this.listener = listener;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CMD_START:
                if (null != listener) {
                    listener.onStart();
                }
                break;
            case CMD_ERROR:
                // msg.obj is the IErroValue that GeoFetchCallback.onError sent.
                IErroValue err = (IErroValue)msg.obj;
                if (null != listener) {
                    listener.onError(err.errCode, err.errMsg);
                }
                
                // task.listener is read when the message is handled, so the loader hears about the
                // outcome only if setListener ran before the task finished.
                if (task.listener != null) {
                    task.listener.onTaskFailure(task);
                }
                break;
            case CMD_RESULT:
                if (null != listener) {
                    // msg.obj is a Geo, taken either from the database hit in GeoTask.run or from
                    // the record saved by GeoSaveTask.
                    listener.onResult((Geo)msg.obj);
                }
                
                if (task.listener != null) {
                    task.listener.onTaskSuccess(task);
                }
                break;
            case CMD_PROGRESS:
                IProgressValue progress = (IProgressValue)msg.obj;
                if (null != listener) {
                    listener.onProgress(progress.progress, progress.max);
                }
                break;
            default:
                break;
        
        }
        // Every message is reported as handled, unknown codes included.
        return true;
    }
}
