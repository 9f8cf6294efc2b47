package com.dorviria.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import app.db.DatabaseManager;
import com.dorviria.evrodor.R;
import com.dralenex.holodialog.FloatingWindow;
import com.dralenex.widget.LoadingView;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharebean.PostMultiImageData;
import com.jalnenia.sharebean.PostSendState;
import com.jalnenia.sharecore.AsyncRequest;
import com.telnorix.apputils.NetworkType;
import com.telnorix.apputils.NetworkUtils;
import com.telnorix.apputils.PeriodicTaskTimer;
import com.telnorix.apputils.Statebar;
import social.enums.PostType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The send queue. Posts handed to it (command 2851) are stored in the database, sent one at a
 * time at least 10 s apart, and deleted once sent. Timed posts wait for their time; failed posts
 * stay stored and listed until resent (3109). Every change goes out as a "speedpushservice"
 * broadcast. The queues are only touched on the service thread.
 */
public class EvroDorService extends Service {
	NetworkType networkType = NetworkType.disconnected;
	ServiceState state = ServiceState.alive;
	/** Read by the queue check; nothing in the app pauses the queue. */
	boolean paused;
	long lastPostTime;
	/** Posts ready to go, oldest first. */
	LinkedList postQueue = new LinkedList();
	/** Timed posts waiting for their time; each has a 2596 message due then. */
	private final List timedPosts = new ArrayList();
	/** Posts that failed, newest first. */
	private final List failedPosts = new ArrayList();
	Handler uiHandler;
	Handler serviceHandler;
	private HandlerThread serviceThread;
	PostRecord currentRecord;
	/** The post taken off the queue, from then until its record is finished. */
	private PostData inFlight;
	LoadingView statusView;
	FloatingWindow floatView;
	private PeriodicTaskTimer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		uiHandler = new Handler(Looper.getMainLooper(), new UiMessageHandler(this));
		serviceThread = new HandlerThread(getClass().getSimpleName());
		serviceThread.start();
		serviceHandler = new Handler(serviceThread.getLooper(), new ServiceMessageHandler(this));
		serviceHandler.post(() -> loadPosts());
		restartTimer();
		queryNetwork();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final int command = intent.getIntExtra("command_key", -1);
		final PostData pd = (PostData) intent.getParcelableExtra("add_post_data");
		switch (command) {
		case 2593:
			buildOverlay(intent.getIntExtra("statusbarheigth", 0));
			serviceHandler.post(() -> {
				state = ServiceState.alive;
				broadcastCounts();
				scheduleCheck();
			});
			break;
		case 2851:
			Message.obtain(serviceHandler, 2596, pd).sendToTarget();
			break;
		case 3109:
			serviceHandler.post(() -> resend(pd));
			break;
		case 3108:
			serviceHandler.post(() -> broadcastList());
			break;
		case 2867:
		case 3110:
			// The login page changed stored posts behind the queue (new token, or an account
			// deleted and its posts marked failed): read them again.
			serviceHandler.post(() -> {
				loadPosts();
				broadcastCounts();
				scheduleCheck();
			});
			break;
		case 2855:
			serviceHandler.post(() -> {
				state = ServiceState.destory;
				scheduleCheck();
			});
			break;
		default:
			break;
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancelTimer();
		}
		serviceThread.quit();
		super.onDestroy();
	}

	/** The status strip under the status bar, built once. */
	private void buildOverlay(int height) {
		if (floatView == null) {
			statusView = new LoadingView(this);
			floatView = new FloatingWindow(this, height);
			floatView.addView(statusView);
			floatView.hide();
		}
	}

	/** Reads the stored posts: the not-sent ones into the queue or the timers, and the failed ones. */
	private void loadPosts() {
		for (Object o : timedPosts) {
			serviceHandler.removeMessages(2596, o);
		}
		timedPosts.clear();
		postQueue.clear();
		failedPosts.clear();
		DatabaseManager db = DatabaseManager.getInstance(this);
		for (Object o : db.getPostsAfter(" asc")) {
			PostData pd = (PostData) o;
			if (inFlight == null || inFlight.postId != pd.postId) {
				enqueue(pd);
			}
		}
		failedPosts.addAll(db.getLatestPosts());
	}

	/** A timed post not yet due is held until its time; any other goes to the end of the queue. */
	private void enqueue(PostData pd) {
		long wait = pd.postTime - System.currentTimeMillis();
		if (pd.isTimer && wait > 0) {
			timedPosts.add(pd);
			serviceHandler.sendMessageDelayed(Message.obtain(serviceHandler, 2596, pd), wait);
		} else {
			postQueue.addLast(pd);
		}
	}

	/** Drops the post with this id from the queue, the timers and the failed list. */
	private void remove(int postId) {
		for (List list : new List[] { postQueue, timedPosts, failedPosts }) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				PostData each = (PostData) it.next();
				if (each.postId == postId) {
					if (list == timedPosts) {
						serviceHandler.removeMessages(2596, each);
					}
					it.remove();
				}
			}
		}
	}

	/** Puts a listed post back into the queue as not sent, its error cleared. */
	private void resend(PostData pd) {
		if (inFlight != null && inFlight.postId == pd.postId) {
			return;
		}
		remove(pd.postId);
		pd.sendState = PostSendState.notsend;
		pd.failedErrCode = null;
		pd.failedErrMsg = null;
		pd.extraInfo = null;
		DatabaseManager.getInstance(this).savePostData(pd);
		enqueue(pd);
		broadcastCounts();
		scheduleCheck();
	}

	private Intent newResult(int key) {
		Intent intent = new Intent("speedpushservice");
		intent.putExtra("result_key", key);
		return intent;
	}

	/** 3670: the stored failed and total counts. */
	private void broadcastCounts() {
		Intent intent = newResult(3670);
		putCounts(intent);
		sendBroadcast(intent);
	}

	private void putCounts(Intent intent) {
		DatabaseManager db = DatabaseManager.getInstance(this);
		intent.putExtra("result_key_send_failed_counts", db.countPending());
		intent.putExtra("result_key_send_total_counts", db.countPosts());
	}

	/** 3669: the counts and every listed post: in flight, queued, timed, failed. */
	private void broadcastList() {
		List all = new ArrayList();
		if (inFlight != null) {
			all.add(inFlight);
		}
		all.addAll(postQueue);
		all.addAll(timedPosts);
		all.addAll(failedPosts);
		Intent intent = newResult(3669);
		putCounts(intent);
		intent.putExtra("result_query_send_failed_data", (Parcelable[]) all.toArray(new Parcelable[all.size()]));
		sendBroadcast(intent);
	}

	boolean isNetworkAvailable() {
		return networkType != null && networkType != NetworkType.disconnected;
	}

	void scheduleCheck() {
		serviceHandler.sendEmptyMessage(2597);
	}

	boolean isQueueEmpty() {
		return postQueue.isEmpty();
	}

	/** Ends the service once nothing is in flight; a record still in flight checks again when done. */
	void shutdown() {
		if (inFlight != null) {
			return;
		}
		uiHandler.sendEmptyMessage(2832);
		uiHandler.sendEmptyMessage(2834);
	}

	void stop() {
		if (timer != null) {
			timer.cancelTimer();
			timer = null;
		}
		if (floatView != null) {
			floatView.hide();
		}
		stopSelf();
	}

	/** The service runs in its own process (see the manifest); this ends that process. */
	void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	void queryNetwork() {
		uiHandler.sendEmptyMessage(2841);
	}

	/** A timer task runs only once, so each round takes a new timer. */
	void restartTimer() {
		if (timer != null) {
			timer.cancelTimer();
		}
		timer = new PeriodicTaskTimer(new ConnectivityListener(this));
		timer.scheduleInFiveMinutes();
	}

	/** Builds the request for the post's type and starts it; runs on the main thread. */
	void sendPost(PostRecord record) {
		PostData pd = record.postData;
		AsyncRequest request;
		if (pd.postType == PostType.post_pic) {
			request = pd.imageData.toRequest();
		} else if (pd.postType == PostType.post_multi_pic) {
			request = new PostMultiImageData(pd.imageData, pd.imagePaths).toRequest();
		} else {
			request = pd.imageData.textData.createRequest();
		}
		buildOverlay(Statebar.getStatusBarHeigth(this));
		request.setContext(this);
		request.setListener(new PostProgressListener(this, record,
				getString(R.string.service_multi_pic_sent), getString(R.string.service_multi_pic_progress)));
		record.request = request;
		record.timestamp = System.currentTimeMillis();
		request.execute();
	}

	/** Hides the status strip. */
	static void hideStatusStrip(EvroDorService service) {
		if (service.floatView != null) {
			service.floatView.hide();
		}
	}

	/** Checks the queue again after ms, but not sooner than 1 s. */
	static void checkQueueAfter(EvroDorService service, long ms) {
		service.serviceHandler.removeMessages(2597);
		service.serviceHandler.sendEmptyMessageDelayed(2597, Math.max(ms, 1000L));
	}

	/** Accepts a new post, or a timed post whose time has come. */
	static void acceptPost(EvroDorService service, PostData pd) {
		service.timedPosts.remove(pd);
		DatabaseManager.getInstance(service).savePostData(pd);
		service.enqueue(pd);
		service.broadcastCounts();
	}

	/** A record is done: sent posts are deleted, failed ones kept and listed. */
	static void finishRecord(EvroDorService service, PostRecord record) {
		DatabaseManager db = DatabaseManager.getInstance(service);
		if (record.succeeded) {
			db.countPostData(record.postData);
		} else {
			db.updatePostData(record.postData);
			service.failedPosts.add(0, record.postData);
		}
		service.currentRecord = null;
		service.inFlight = null;
		service.uiHandler.sendEmptyMessage(2833);
		service.broadcastCounts();
		service.scheduleCheck();
	}

	/** 87: the post's new state. */
	static void broadcastPostState(EvroDorService service, PostData pd) {
		Intent intent = service.newResult(87);
		intent.putExtra("result_key_post_state_data", pd);
		service.sendBroadcast(intent);
	}

	/** Whether the head must wait: a post is in flight, or the last one began under 10 s ago. */
	static boolean mustWait(EvroDorService service) {
		return service.inFlight != null || System.currentTimeMillis() - service.lastPostTime < 10000L;
	}

	/** Takes the head off the queue as it goes out. */
	static void takeHead(EvroDorService service) {
		service.inFlight = (PostData) service.postQueue.removeFirst();
		service.lastPostTime = System.currentTimeMillis();
	}
}
