package com.jalnenia.sharecore;

/**
 * 异步请求的结果回调接口
 * 
 *
 */
public interface AsyncCallback {
	/**
	 * 请求开始回调
	 */
	void onStart();

	/**
	 * 请求失败回调
	 */
	void onError(IErroValue errInfo);

	/**
	 * 请求进度更新回调 （来自HttpPost的进度）
	 * 
	 * @param progressInfo 进度信息
	 */
	void onProgress(IProgressValue progressInfo);

	/**
	 * 请求成功回调
	 * 
	 * @param result 请求的结果信息
	 */
	void onSuccess(Object result);
}
