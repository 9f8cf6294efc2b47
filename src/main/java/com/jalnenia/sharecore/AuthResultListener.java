package com.jalnenia.sharecore;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.shareresdata.User;

/**
 * 授权结果监听回调
 * 
 *
 */
public interface AuthResultListener {

	/**
	 * 用户取消授权回调
	 */
	void onCancel();

	/**
	 * 用户授权出错回调
	 * 
	 * @param errInfo 错误信息
	 */
	void onError(String errInfo);

	/**
	 * 用户授权成功后回调（获取到用户的基本信息）
	 * 
	 * @param token Token验证相关信息
	 * @param user 用户的基本信息
	 */
	void onComplete(AccessToken token, User user);
}
