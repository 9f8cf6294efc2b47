/*
 * Drives the upload task's state machine on the main looper. It starts each image, tallies the
 * results, hands the final post to the worker thread, and reports progress, errors and success to
 * the task's listener. Each message either moves the chain on by posting the next message or ends
 * it by quitting the worker thread.
 */
package app.weibo.post;

import android.os.Handler;
import android.os.Message;

import com.jalnenia.sharebean.LoccalImageBean;
import com.jalnenia.sharecore.IErroValue;
import com.jalnenia.sharecore.IProgressValue;

final class MainCallback implements Handler.Callback {
	final ImageUploadTask task;
	MainCallback(ImageUploadTask task) {
		this.task = task;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ImageUploadTask.TASK_START: {
			Message.obtain(task.mainHandler, ImageUploadTask.UPLOAD_IMAGE_START)
					.sendToTarget();
			break;
		}
		
		case ImageUploadTask.UPLOAD_IMAGE_START: {
			String path = (String) task.pendingPaths.pop();
			Message.obtain(task.workerHandler,
					ImageUploadTask.UPLOAD_IMAGE, path).sendToTarget();
			task.listener.onStart();
			break;
		}
		
		case ImageUploadTask.UPLOAD_IMAGE_SUCCESS: {
			// Cache hits arrive with SEND_ALL_NOT_REPEAT_IMAGE and are counted in failCount.
			if (msg.arg1 == ImageUploadTask.SEND_ALL_SUCCESS_CMD) {
				task.successCount += 1;
			} else {
				task.failCount += 1;
			}
			final LoccalImageBean bean = (LoccalImageBean) msg.obj;
			// Records the picture id from either a fresh upload or a cached bean, so the final
			// post lists both kinds.
			task.uploadedPaths.add(bean.picInfo.picId);

			if (task.pendingPaths.size() > 0) {
				Message.obtain(task.mainHandler,ImageUploadTask.UPLOAD_IMAGE_START).sendToTarget();
			} else {
				Message.obtain(task.mainHandler, ImageUploadTask.TASK_FINISH)
						.sendToTarget();
			}

			break;
		}
		
		/* 上传图片失败消息(error) */
		case ImageUploadTask.UPLOAD_IMAGE_FAIL: {
			// 停止工作任务的线程
			if (task.workerThread != null) {
				// Quitting stops the worker looper and no UPLOAD_IMAGE_START follows, so the paths
				// left on the stack are never sent.
				task.workerThread.quit();
				task.workerThread = null;
			}
			final IErroValue erroValue = (IErroValue) msg.obj;
			task.listener.onError(erroValue);
			break;
		}
		
		case ImageUploadTask.TASK_FINISH: {
			
			// The sized String array gives the String[] that WorkerCallback casts msg.obj to.
			Message.obtain(
							task.workerHandler,
							ImageUploadTask.TASK_LAST_STEP_START,
							task.uploadedPaths
									.toArray(new String[task.uploadedPaths
									          .size()]))
					.sendToTarget();

			break;
		}
		
		case ImageUploadTask.TASK_INPROGRESS: {
			final IProgressValue status = (IProgressValue)msg.obj;
			// unitCount 2 marks progress of the final post, with step carrying the cache-hit
			// count; unitCount 1 below marks a per-image upload.
			status.unitCount = 2;
			status.tick = task.successCount;
			status.count = task.totalCount;
			status.step = task.failCount;
			task.listener.onProgress(status);
			break;
		}
		
		case ImageUploadTask.TASK_INPROGRESS_PROGRESS: {
			final IProgressValue status = (IProgressValue)msg.obj;
			status.unitCount = 1;
			status.tick = task.successCount;
			status.count = task.totalCount;
			// total is the number of paths popped so far: with 3 paths and one popped, it is 3 - 2
			// = 1.
			status.total = task.totalCount - task.pendingPaths.size();
			task.listener.onProgress(status);
			break;
		}
		
		/* 任务结束 */
		case ImageUploadTask.TASK_FAIL: {
			// 停止工作任务的线程
			if (task.workerThread != null) {
				task.workerThread.quit();
				task.workerThread = null;
			}

			final IErroValue erroValue = (IErroValue) msg.obj;
			task.listener.onError(erroValue);
			break;
		}
			
		case ImageUploadTask.TASK_SUCCESS: {
			
			if (task.workerThread != null) {
				task.workerThread.quit();
				task.workerThread = null;
			}
			
			task.listener.onSuccess(msg.obj);
			break;
		}
		
		default:
			break;
		}
		return true;
	}
}
