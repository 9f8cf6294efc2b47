/*
 * Receives an image task's outcome on the loading thread and posts it to the scheduler's worker
 * looper. On success the bitmap is first cached under the task URL. Stage 1 reports to the pool
 * path as 2629 or 2630, and stage 2 to the waiting-list path as 2885 or 2886.
 */
package com.dorviria.evrodor;

import android.os.Message;

import app.imageload.ImageLoadTask;
import app.imageload.ImageTaskCallback;

public final class TaskResultListener implements ImageTaskCallback{
	final TaskScheduler scheduler;
	/**
	 * Values other than 1 or 2 post nothing; success still caches the bitmap.
	 */
	private int stage;

	public TaskResultListener(final TaskScheduler scheduler,final int stage){
		this.stage=0;
		this.scheduler=scheduler;
		this.stage=stage;
	}

	@Override
	public final void onLoaded(final ImageLoadTask task){
		SpeedApp.instance.imageCache.put(task.getUrl(),task.bitmap);
		if(stage==1){
			final Message msg=Message.obtain(scheduler.workerHandler,2629,task);
			msg.sendToTarget();
		}else if(stage==2){
			final Message msg=Message.obtain(scheduler.workerHandler,2885,task);
			msg.sendToTarget();
		}
	}

	@Override
	public final void onFailed(final ImageLoadTask task){
		if(stage==1){
			final Message msg=Message.obtain(scheduler.workerHandler,2630,task);
			msg.sendToTarget();
		}else if(stage==2){
			Message.obtain(scheduler.workerHandler,2886,task).sendToTarget();
		}
	}
}
