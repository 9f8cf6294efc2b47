/*
 * Forwards the cache cleaner's result to the scheduler's worker looper as message 2889, with
 * folderSize in arg1 and -1 in arg2.
 */
package com.dorviria.evrodor;

import android.os.Message;

import app.imageload.CountCallback;

final class CountReporter implements CountCallback{
    final TaskScheduler scheduler;

	CountReporter(final TaskScheduler scheduler){
		this.scheduler=scheduler;
	}

	@Override
	public final void onCleaned(final int folderSize){
		Message.obtain(scheduler.workerHandler,2889,folderSize,-1).sendToTarget();
	}
}
