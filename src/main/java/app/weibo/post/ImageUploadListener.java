/*
 * Receives the result of one image upload for ImageUploadTask. On success it caches the uploaded
 * picture against the file's hash, and it passes every outcome to the main-thread handler as an
 * UPLOAD_IMAGE or TASK_INPROGRESS_PROGRESS message.
 */
package app.weibo.post;

import android.os.Message;

import com.jalnenia.sharebean.LoccalImageBean;
import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;
import com.jalnenia.shareresdata.SingleImageBean;

import app.db.DatabaseManager;

/**
 * 上传单张图片的回调
 * 
 */
final class ImageUploadListener implements AsyncCallback {
	
	final ImageUploadTask task;
	private final String  path;
	/**
	 * Holds the file's SHA-1 hash, which is what WorkerCallback passes here, not a file name.
	 */
	private final String fileName;
	
	ImageUploadListener(ImageUploadTask task, String path, String fileName){
		this.task = task;
		this.path = path;
		this.fileName = fileName;
	}
	
	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(IErroValue response) {
		Message.obtain(task.mainHandler,
				ImageUploadTask.UPLOAD_IMAGE_FAIL,
				response)
				.sendToTarget();
	}

	@Override
	public final void onProgress(IProgressValue status) {
		Message.obtain(task.mainHandler,
				ImageUploadTask.TASK_INPROGRESS_PROGRESS, status)
				.sendToTarget();
	}

	@Override
	public final void onSuccess(Object data) {
		final SingleImageBean bean = (SingleImageBean) data;
		final LoccalImageBean local = new LoccalImageBean(bean, path);
		
		/* store cache */
		local.imgFileHash = String.valueOf(fileName);
		// Saving under the hash lets a later UPLOAD_IMAGE for the same file find this entry
		// through getLocalImage and skip the upload.
		DatabaseManager.getInstance(task.context).saveLocalImage(local);
		
		// arg1 set to SEND_ALL_SUCCESS_CMD makes MainCallback count this image as a fresh upload
		// rather than a cache hit.
		Message.obtain(task.mainHandler,
				ImageUploadTask.UPLOAD_IMAGE_SUCCESS,
				ImageUploadTask.SEND_ALL_SUCCESS_CMD, -1, local)
				.sendToTarget();
	}
}
