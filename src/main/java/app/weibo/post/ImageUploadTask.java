/*
 * Uploads several images one at a time on a background HandlerThread, then posts one status that
 * lists all of their picture ids. execute pushes the paths onto a stack and posts TASK_START.
 * MainCallback, on the main looper, then pops each path for WorkerCallback, which either reuses a
 * cached upload or runs a single-image request whose listener reports back. Once the stack is
 * empty, the collected ids go to the final MultiImageUploadRequest. Counters and lists change only
 * inside MainCallback.
 */
package app.weibo.post;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jalnenia.sharebean.PostImageData;
import com.jalnenia.sharebean.PostMultiImageData;
import com.jalnenia.sharecore.AsyncCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 上传多张图片，使用多线程
 * 
 */
public final class ImageUploadTask extends PicUploadRequest {
	// 消息类型
	static final int UPLOAD_IMAGE_START = 3857;
	static final int TASK_INPROGRESS_PROGRESS = 3858;
	static final int UPLOAD_IMAGE_SUCCESS = 3859;
	static final int UPLOAD_IMAGE_FAIL = 3860;
	static final int TASK_FINISH = 3873;
	static final int TASK_INPROGRESS = 3874;
	static final int TASK_SUCCESS = 3875;
	static final int TASK_FAIL = 3876;
	static final int TASK_START = 3892;
	static final int UPLOAD_IMAGE = 3908;
	static final int TASK_LAST_STEP_START = 3909;

	// 图片来源：新上传 / 已缓存
	static final int SEND_ALL_SUCCESS_CMD = 3344;
	static final int SEND_ALL_NOT_REPEAT_IMAGE = 3345;

	// 任务状态
	public int state = 1;// 初始化 1
	public int successCount;// 成功上传的个数
	public int failCount;// 取自缓存的个数
	public Handler workerHandler;
	public Handler mainHandler;
	public HandlerThread workerThread;

	/**
	 * Must be set through setData before execute. At least one path is needed, because the first
	 * UPLOAD_IMAGE_START pops the stack.
	 */
	public String[] paths;
	public int totalCount;
	List uploadedPaths = null;// 图片 id 列表，来自缓存或者上传

	/**
	 * Holds whichever request is running, a single-image upload or the final post; cancel reaches
	 * only this one.
	 */
	com.jalnenia.sharecore.AsyncRequest currentRequest = null;
	Stack pendingPaths; // 图片文件的路径(等待上传的list)

	private Handler.Callback workerCallback = new WorkerCallback(this);
	private Handler.Callback mainCallback = new MainCallback(this);

	/**
	 * Starts with an empty image path and no token; setData supplies the text data, token and
	 * paths.
	 */
	public ImageUploadTask() {
		super("");
	}

	@Override
	public final void cancel() {
		// 如果不为空则取消
		if (this.currentRequest != null) {
			currentRequest.cancel();
		}
	}

	@Override
	public final void setListener(AsyncCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void setData(Object data) {
		PostMultiImageData temp = (PostMultiImageData) data;
		super.setData(temp.imageData);
		this.paths = temp.pictures;
	}

	@Override
	public final void execute() {
		this.totalCount = this.paths.length; // 上传图片的总数
		mainHandler = new Handler(Looper.getMainLooper(), mainCallback);
		workerThread = new HandlerThread(getClass().getSimpleName());
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper(), workerCallback);

		// 等待上传的图片的List，为了下面的出栈(pop())，有先进后出的功能
		pendingPaths = new Stack();
		uploadedPaths = new ArrayList();
		// Pushing in order makes the pops run from the last path back: paths a, b, c upload as c,
		// b, a, and their ids are collected in that order.
		for (String path : this.paths) {
			this.pendingPaths.push(path);
		}

		Message.obtain(mainHandler, TASK_START).sendToTarget();
	}

	@Override
	public final Object getEventOrdinals(){
		PostMultiImageData temp = new PostMultiImageData();
		PostImageData temp2 = (PostImageData)super.getEventOrdinals();
		temp.imageData = temp2;
		temp.pictures = this.paths;
		return temp;
	}
}
