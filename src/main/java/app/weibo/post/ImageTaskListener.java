/*
 * Forwards the outcome of the final multi-image status post to the task's main-thread handler as
 * TASK_FAIL, TASK_INPROGRESS or TASK_SUCCESS messages, and MainCallback finishes the task from
 * there.
 */
package app.weibo.post;

import android.os.Message;

import com.jalnenia.sharecore.AsyncCallback;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

final class ImageTaskListener implements AsyncCallback {
	final ImageUploadTask task;
	ImageTaskListener(ImageUploadTask task){
		this.task = task;
	}
	
	/**
	 * Posts nothing, since MainCallback already calls the task listener's onStart once per image.
	 */
	@Override
	public final void onStart() {
	}

	@Override
	public final void onError(IErroValue response) {
		
		Message.obtain(task.mainHandler, ImageUploadTask.TASK_FAIL, response)
				.sendToTarget();
	}

	@Override
	public final void onProgress(IProgressValue status) {
		Message.obtain(task.mainHandler,
				ImageUploadTask.TASK_INPROGRESS, status).sendToTarget();
	}

	@Override
	public final void onSuccess(Object data) {
		Message.obtain(task.mainHandler, ImageUploadTask.TASK_SUCCESS,
				data).sendToTarget();
	}
}
