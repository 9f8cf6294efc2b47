/*
 * Base class for HTTP requests that run on a worker thread and report on the main thread. execute
 * starts a thread that calls doRequest, which builds a main-looper handler. doRequest then lets
 * the subclass fill params, url and headers through prepare, initParams, initUrl and initHeaders
 * in that order, posts a start message and sends the request through HttpUploader.
 * AsyncHttpCallback posts progress, success and failure messages to the handler.
 * MessageHandlerCallback routes each message to dispatchMessage, which calls the listener.
 */
package com.jalnenia.sharecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import social.enums.UploadStatus;
import app.http.HttpMethod;
import app.http.HttpUploader;
import app.json.BundleList;

/**
 * 异步请求
 */
public abstract class AsyncRequest {

	/**
	 * 请求的Context
	 */
	public Context						context;
	/**
	 * 请求结果监听回调
	 */
	public AsyncCallback			listener;
	/**
	 * 请求方法
	 */
	protected HttpMethod			method	= HttpMethod.POST;
	/**
	 * 请求Url
	 */
	protected String				url		= null;
	/**
	 * 请求参数队列
	 */
	protected BundleList			params;
	/***
	 * 解析器
	 */
	protected ResponseDataParser		parser;

	/**
	 * Created by each doRequest call and null until then, in which case cancel does nothing.
	 */
	protected HttpUploader			httpClient	= null;

	/**
	 * 请求事件处理器
	 */
	protected Handler				handler;

	/**
	 * handler处理回调::用于实现handler中的handleMessage方法
	 */
	protected MessageHandlerCallback	handlerCallback;

	/**
	 * 设置请求的Context
	 */
	public final void setContext(Context context) {
		this.context = context;
	}

	public void setListener(AsyncCallback listener) {
		this.listener = listener;
	}

	/**
	 * 取消当前Http请求
	 */
	public void cancel() {
		if (httpClient != null) {
			httpClient.cancel();
		}
	}

	/**
	 * 预处理
	 */
	public abstract void prepare();

	/**
	 * 初始化请求参数
	 */
	public abstract void initParams();

	/**
	 * 初始化请求URL
	 */
	public abstract void initUrl();

	/**
	 * 初始化请求头
	 */
	public abstract void initHeaders();

	/**
	 * 开始执行请求
	 */
	public void execute() {
		// The thread is named after the concrete subclass, so each request type is recognisable in
		// thread listings.
		new Thread(new AsyncRequestStarter(this), this.getClass().getSimpleName()).start();
	}

	public void doRequest() {
		this.handlerCallback = new MessageHandlerCallback(this);
		// Bound to the main looper, so although doRequest runs on the worker thread, every
		// listener callback runs on the main thread.
		this.handler = new Handler(Looper.getMainLooper(), this.handlerCallback);
		// params is reset before initParams so subclasses add to an empty list on every run.
		params = new BundleList();
		// 准备
		prepare();
		// 初始化请求参数
		initParams();
		// 初始化请求URL
		initUrl();
		// 初始化请求头
		initHeaders();
		// 事件处理器第一次启动
		Message.obtain(handler, UploadStatus.ON_START.getValue()).sendToTarget();
		// 开启Http请求
		httpClient = new HttpUploader();
		// The callback is attached before send so that progress and completion reach the handler.
		httpClient.listener = new AsyncHttpCallback(this);
		try {
			// Any method other than POST is sent as GET.
			String httpMethod = method == HttpMethod.POST ? "POST" : "GET";
			httpClient.send(url, httpMethod, params);
		} finally {
			// started is set whether send returns normally or throws.
			this.started = true;
		}
	}

	/**
	 * dispatch message to UI thread
	 */
	public final void dispatchMessage(Message msg) {
		// Each case calls listener without a null check, so setListener must come before execute;
		// statuses outside the four cases are ignored.
		UploadStatus status = UploadStatus.fromValue(msg.what);
		switch (status) {
			case ON_START:
				listener.onStart();
				break;
			case ON_FAILED:
				IErroValue errorValue = (IErroValue) msg.obj;
				listener.onError(errorValue);
				break;
			case ON_END:
				listener.onSuccess(msg.obj);
				break;
			case ON_PROGRESS:
				IProgressValue progressValue = (IProgressValue) msg.obj;
				listener.onProgress(progressValue);
				break;
			default:
				break;
		}
	}

	/**
	 * 是否已经执行请求
	 */
	private boolean	started;

}
