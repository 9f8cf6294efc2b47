package com.jalnenia.sharecore;

/**
 * 授权过程监听回调
 * 
 */
public interface AuthListener {

	/**
	 * 用户取消授权回调
	 */
	void onCancel();

	/**
	 * 授权过程出错
	 * 
	 * @param errInfo 错误信息
	 */
	void onError(String errInfo);

	/**
	 * 用户授权成功跳转后回调
	 * 
	 * @param url 跳转的URL
	 */
	void onRedirect(String url);
}
