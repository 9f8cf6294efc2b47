/*
 * Runs the network and disk work of ImageUploadTask on its HandlerThread. For each path it checks
 * the file, then either reuses a cached upload found by the file's SHA-1 or starts a single-image
 * upload. At the end it posts the status with all the picture ids. Results reach the main handler
 * either directly or through ImageUploadListener and ImageTaskListener.
 */
package app.weibo.post;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalnenia.sharebean.LoccalImageBean;
import com.jalnenia.sharebean.PostImageSingleData;
import com.jalnenia.sharebean.PostMultiImageData;
import com.jalnenia.sharecore.ApiErrorMessages;
import com.jalnenia.sharecore.IErroValue;

import app.db.DatabaseManager;
import app.image.ImageFileUtils;

import java.io.File;

final class WorkerCallback implements Handler.Callback {
	final ImageUploadTask task;
	WorkerCallback(ImageUploadTask task) {
		this.task = task;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ImageUploadTask.UPLOAD_IMAGE: {
			
			/*store cache*/
			final String path = (String) msg.obj;
			final DatabaseManager dbManager = DatabaseManager.getInstance(task.context);
			
			File file = new File(path);
			// A missing or zero-length file fails the whole task with error code 700 and the
			// matching message from ApiErrorMessages.
			if (!file.exists() || file.length() <= 0){
				final String errorCode = String.valueOf(700);
				Message.obtain(task.mainHandler, ImageUploadTask.UPLOAD_IMAGE_FAIL, 
						new IErroValue(errorCode, ApiErrorMessages.getInstance().getErrorMessage(errorCode))).sendToTarget();
			} else {
				final String sha1 = ImageFileUtils.getFileSha1(path);
				LoccalImageBean local = null;
				// An empty hash skips the cache lookup, so the file is uploaded.
				if (!TextUtils.isEmpty(sha1)) {
					local = dbManager.getLocalImage(String.valueOf(sha1));
				}
				
				if (local != null) {
					Message.obtain(task.mainHandler,
							ImageUploadTask.UPLOAD_IMAGE_SUCCESS,
							ImageUploadTask.SEND_ALL_NOT_REPEAT_IMAGE, -1,
							local).sendToTarget();
				} else {
					/*图片不在缓存中则上传*/
					final PostMultiImageData temp = (PostMultiImageData)task.getEventOrdinals();
					PostImageSingleData temp2 = new PostImageSingleData(temp.imageData);
					temp2.imageData.picture = path;
					// Kept on the task so that cancel can stop the upload in flight.
					task.currentRequest = temp2.toRequest();
					task.currentRequest.setListener(new ImageUploadListener(task, path, sha1));
					task.currentRequest.doRequest();
				}
			}
			break;
		}
		
		case ImageUploadTask.TASK_LAST_STEP_START: {/*send weibo*/
			final String[] picIds = (String[]) msg.obj;
			final PostMultiImageData temp = (PostMultiImageData)task.getEventOrdinals();
			// The final request takes the task's text data and the ids gathered by MainCallback;
			// ImageTaskListener maps its outcome to TASK_ messages.
			task.currentRequest = new MultiImageUploadRequest();
			((MultiImageUploadRequest)task.currentRequest).setData(temp.imageData.textData);
			((MultiImageUploadRequest)task.currentRequest).picIds = picIds;
			task.currentRequest.setListener(new ImageTaskListener(task));
			task.currentRequest.doRequest();
			break;
		}
		
		default:
			break;
		}
		return true;
	}
}
