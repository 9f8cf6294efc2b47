/*
 * Runs image-load scheduling on a dedicated HandlerThread. start() creates the queues, the
 * executor reference and both handlers. sendWork() then posts a WorkMsg under its own code, and
 * WorkerHandlerCallback applies each step on the worker looper. Task and cleaner results come back
 * as messages to the same worker handler, so queue and counter updates run on that looper. stop()
 * quits the thread.
 */
package com.dorviria.evrodor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.imageload.CountCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class TaskScheduler{
	/**
	 * URLs of tasks currently in flight on the pool path.
	 */
	Set activeKeys;
	LinkedList pendingQueue;
	LinkedList waitingTasks;
	List pendingIds;
	private boolean running;
	ExecutorService executor;
	Handler workerHandler;
	private Handler mainHandler;
	private HandlerThread workerThread;
	private Handler.Callback mainCallback;
	/**
	 * Cap on tasks running at once; runningCount is checked against it before each submit.
	 */
	int concurrencyLimit;
	private int defaultLimit;
	int phase;
	/**
	 * True while the pool is being drained; it holds waiting-list submissions back.
	 */
	boolean busy;
	int runningCount;
	final CountCallback progressCallback;
	/**
	 * Set when the cleaner is submitted, so it runs at most once.
	 */
	boolean finished;
	private boolean destroyed;
	private Handler.Callback workerCallback;
	
	public TaskScheduler(){
		super();
		final int defaultLimit=5;
		running=false;
		this.defaultLimit=defaultLimit;
		concurrencyLimit=4;
		destroyed=false;
		mainCallback=new MainHandlerCallback(this);
		workerCallback=new WorkerHandlerCallback(this);
		progressCallback=new CountReporter(this);
		finished=false;
		phase=0;
		busy=false;
	}
	
	public final void start(){
		executor=SpeedApp.instance.getThreadPool();
		pendingQueue=new LinkedList();
		waitingTasks=new LinkedList();
		pendingIds=new ArrayList();
		workerThread=new HandlerThread(getClass().getSimpleName());
		workerThread.start();
		mainHandler=new Handler(Looper.getMainLooper(),mainCallback);
		workerHandler=new Handler(workerThread.getLooper(),workerCallback);
		activeKeys=new HashSet();
	}
	
	/**
	 * Messages are dropped before start(), while workerHandler is null; msg.what selects the
	 * handler case and obj carries the WorkMsg.
	 */
	public final void sendWork(final WorkMsg msg){
		if(workerHandler!=null)
			workerHandler.obtainMessage(msg.what,msg).sendToTarget();
	}
	
	public final void stop(){
		if(workerThread!=null)
			workerThread.quit();
	}
}
