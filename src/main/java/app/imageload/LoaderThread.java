/*
 * A named HandlerThread whose Looper handles loading messages through ImageTaskHandler. Other
 * threads send work through postTask and progress through postProgress. Both use the Handler
 * created in onLooperPrepared and are dropped silently until it exists. The three listener objects
 * are given this thread, and the counters, limits, locks, sets and queues are package-visible
 * state shared with them and the handler.
 */
package app.imageload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorviria.evrodor.SpeedApp;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class LoaderThread extends HandlerThread {
    boolean running;
    int pendingCount = 0;
    int successCount = 0;
    int failureCount = 0;
    int maxPending = 3;
    int maxGeoPending = 1;
    int maxLinkPending = 2;

    Object lock = new Object();
    Object stateLock = new Object();
    Object loadLock = new Object();

    public LoaderThread() {
        super("PatuiLoader");
    }

    boolean getRunning() {
        synchronized (this) {
            return running;
        }
    }

    public void setRunning(boolean running) {
        if (this.running != running) {
            synchronized (this) {
                this.running = running;
            }
        }
    }

    Handler handler;

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (this) {
            // The Handler is bound to this thread's own looper; notifyAll wakes any thread waiting
            // on this object for it to be set.
            handler = new Handler(Looper.myLooper(), messageCallback);
            notifyAll();
        }
    }

    public void postProgress(int retry, int progress) {
        if (handler != null)
            Message.obtain(handler, 65, retry, progress).sendToTarget();
    }

    public void postTask(Runnable runnable, int messageType) {
        if (handler != null)
            Message.obtain(handler, messageType, runnable).sendToTarget();
    }

    private Handler.Callback messageCallback = new ImageTaskHandler(this);
    ImageTaskCallback listener = new BitmapTaskListener(this);
    GeoTaskCallback geoListener = new GeoTaskListener(this);
    LinkResultListener linkListener = new TextTaskListener(this);

    final Set pending = new HashSet();
    final Set active = new HashSet();
    final Set completed = new HashSet();

    /**
     * Taken from the application singleton when this object is built, so SpeedApp.instance must
     * already be set.
     */
    ExecutorService executor = SpeedApp.instance.getThreadPool();

    final LinkedList queuedTasks = new LinkedList();
    final LinkedList queuedGeoTasks = new LinkedList();
    final LinkedList queuedLinkTasks = new LinkedList();
}
