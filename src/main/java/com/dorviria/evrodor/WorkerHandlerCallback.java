/*
 * Runs every scheduler step on the worker looper, keyed by message code. On the pool path, 2625
 * queues tasks, 2628 moves them into ImageTaskPool, and 2626 and 2627 poll and submit them, with
 * results arriving as 2629 or 2630. On the waiting-list path, 2872 and 2881 fill waitingTasks,
 * which 2882 submits one at a time once the pool is idle, with results arriving as 2885 or 2886.
 * When the waiting list is empty, 2888 submits one CacheCleaner, whose 2889 reply clears
 * pendingIds. runningCount rises on each submit and falls on each result.
 */
package com.dorviria.evrodor;

import android.os.Handler;
import android.os.Message;

import app.imageload.CacheCleaner;
import app.imageload.ImageLoadTask;
import app.imageload.ImageTaskPool;
import app.imageload.StatusItem;

final class WorkerHandlerCallback implements Handler.Callback{
	final TaskScheduler scheduler;
	
	WorkerHandlerCallback(final TaskScheduler scheduler){
		this.scheduler=scheduler;
	}
	
	@Override public final boolean handleMessage(final Message msg){
		switch(msg.what){
		case 2872:
			ImageLoadTask task;
			final StatusItem image=(StatusItem)((WorkMsg)msg.obj).obj;
			// A null item is ignored; otherwise its key joins pendingIds, which the cleaner later
			// receives.
			if(image!=null){
				task=new ImageLoadTask(image,null,image.getCallback());
				scheduler.waitingTasks.addLast(task);
				scheduler.pendingIds.add(image.key);
			}
			break;
		case 2624: //设定加载阶段
			// Phase 0 lets 2627 submit tasks; any other value parks them.
			scheduler.phase=((WorkMsg)msg.obj).arg1;
			break;
		case 2625:
			// Queued tasks wait here until 2628 moves them into the pool.
			scheduler.pendingQueue.addLast((ImageLoadTask)((WorkMsg)msg.obj).obj);
			break;
		case 2881:
			scheduler.waitingTasks.addLast((ImageLoadTask)((WorkMsg)msg.obj).obj);
			break;
		case 2889: //清除待删除列表
			if(scheduler.pendingIds!=null)
				scheduler.pendingIds.clear();
			break;
		case 2886:
			// A failed stage-2 task frees its slot, and 2882 tries the next waiting task.
			--scheduler.runningCount;
			Message.obtain(scheduler.workerHandler,2882).sendToTarget();
			break;
		// A task leaves waitingTasks when 2882 submits it, so a failed task is not submitted
		// again.
		case 2885:
			// Here obj is the task itself, posted by TaskResultListener, not a WorkMsg.
			final ImageLoadTask successTask=(ImageLoadTask)msg.obj;
			scheduler.waitingTasks.remove(successTask);
			--scheduler.runningCount;
			Message.obtain(scheduler.workerHandler,2882).sendToTarget();
			break;
		case 2887:
			// Three 2882 messages allow up to three tasks to start, and each one still checks the
			// limit.
			if(scheduler.waitingTasks.size()>0){
				Message.obtain(scheduler.workerHandler,2882).sendToTarget();
				Message.obtain(scheduler.workerHandler,2882).sendToTarget();
				Message.obtain(scheduler.workerHandler,2882).sendToTarget();
			}
			break;
		case 2882:
			// Each 2882 submits at most the head task; if no slot is free, the next result message
			// posts 2882 again.
			if(!scheduler.busy){
				if(scheduler.waitingTasks.size()>0){
					final ImageLoadTask nextTask=(ImageLoadTask)scheduler.waitingTasks.getFirst();
					if(nextTask!=null){
						if(scheduler.runningCount<scheduler.concurrencyLimit){
							scheduler.waitingTasks.remove(nextTask);
							nextTask.setCallback(new TaskResultListener(scheduler,2));
							scheduler.executor.submit(nextTask);
							++scheduler.runningCount;
						}
					}
				}else
					Message.obtain(scheduler.workerHandler,2888).sendToTarget();
			}
			break;
		case 2888: //提交清理任务
			// The cleaner needs a free slot; it is handed pendingIds and reports through
			// progressCallback.
			if(scheduler.runningCount<scheduler.concurrencyLimit&&!scheduler.finished){
				scheduler.finished=true;
				final CacheCleaner cleaner=new CacheCleaner(scheduler.pendingIds);
				cleaner.setListener(scheduler.progressCallback);
				scheduler.executor.submit(cleaner);
			}
			break;
		case 2628:
			// Phase 0 is restored so 2627 submits again; setRange applies only when tasks were
			// moved, and 2626 is posted either way.
			scheduler.phase=0;
			final WorkMsg rangeMsg=(WorkMsg)msg.obj;
			final int first=rangeMsg.arg1;
			final int end=rangeMsg.arg2;
			if(scheduler.pendingQueue.size()>0){
				ImageTaskPool.getInstance().addAll(scheduler.pendingQueue);
				scheduler.pendingQueue.clear();
				ImageTaskPool.getInstance().setRange(first,end);
			}
			Message.obtain(scheduler.workerHandler,2626).sendToTarget();
			break;
		case 2626:
			final ImageTaskPool pool=ImageTaskPool.getInstance();
			// A null poll means the pool is empty: busy clears and 2882 lets the waiting list
			// proceed.
			if((task=pool.poll())!=null){
				scheduler.busy=true;
				// A URL already in flight is put back in the pool, and polling continues.
				if(!scheduler.activeKeys.contains(task.getUrl())){
					scheduler.activeKeys.add(task.getUrl());
					final Message executeMsg=scheduler.workerHandler.obtainMessage();
					executeMsg.what=2627;
					executeMsg.obj=task;
					// The message is sent at the front so 2627 runs before other queued messages.
					scheduler.workerHandler.sendMessageAtFrontOfQueue(executeMsg);
				}else{
					pool.add(task);
					Message.obtain(scheduler.workerHandler,2626).sendToTarget();
				}
			}else{
				scheduler.busy=false;
				Message.obtain(scheduler.workerHandler,2882).sendToTarget();
			}
			break;
		case 2627:
			task=(ImageLoadTask)msg.obj;
			if(scheduler.phase==0){
				// When no slot is free, the task returns to the pool and 2626 polls again.
				if(scheduler.runningCount<scheduler.concurrencyLimit){
					task.setCallback(new TaskResultListener(scheduler,1));
					scheduler.executor.submit(task);
					++scheduler.runningCount;
				}else{
					ImageTaskPool.getInstance().add(task);
					Message.obtain(scheduler.workerHandler,2626).sendToTarget();
				}
			}else{
				// Outside phase 0 the task is not run, and no 2626 follows, so polling stops with
				// busy still true; an in-range task keeps its URL in activeKeys.
				if(ImageTaskPool.getInstance().isInRange(task.getRequestId())){
					ImageTaskPool.getInstance().add(task);
				}else
					scheduler.activeKeys.remove(task.getUrl());
			}
			break;
		case 2629:
			// A stage-1 success frees its slot and URL, then the pool keeps draining.
			--scheduler.runningCount;
			task=(ImageLoadTask)msg.obj;
			scheduler.activeKeys.remove(task.getUrl());
			Message.obtain(scheduler.workerHandler,2626).sendToTarget();
			break;
		case 2630:
			--scheduler.runningCount;
			task=(ImageLoadTask)msg.obj;
			scheduler.activeKeys.remove(task.getUrl());
			// A failure that cannot retry is dropped after its URL is released.
			if(task.canRetry()){
				ImageTaskPool.getInstance().add(task);
			}
			Message.obtain(scheduler.workerHandler,2626).sendToTarget();
			break;
		}
		return true;
	}
}
