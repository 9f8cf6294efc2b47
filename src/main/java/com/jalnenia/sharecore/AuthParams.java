/*
 * Holds the parameters for an OAuth2 authorization request: the application configuration given to
 * the constructor, plus public fields that callers read and overwrite, several of which start with
 * defaults.
 */
package com.jalnenia.sharecore;

import com.jalnenia.sharebean.Constants;

public final class AuthParams {

	/**
	 * 申请授权所用的应用配置
	 */
	public Constants constants;

	/**
	 * 用于保持请求和回调的状态
	 */
	public String state;

	/**
	 * 授权回调地址
	 */
	public String redirectUri;

	/**
	 * 申请的scope权限
	 */
	public String scope;

	/**
	 * 授权页面的展示方式，默认为 mobile
	 */
	public String display;

	/**
	 * 授权返回的格式，默认为 code
	 */
	public String responseType;

	/**
	 * 是否需要换帐号，默认为false
	 */
	public boolean forceLogin;

	/**
	 * 授权页面的语言，为空时不传
	 */
	public String language;

	/**
	 * 授权接入地址
	 */
	public String authorizeUrl = null;

	/**
	 * 授权源参数
	 * 
	 * @param constants
	 */
	public AuthParams(Constants constants) {
		this.constants = constants;
		// Only state is set to null here; redirectUri, scope and language stay null until a caller
		// assigns them.
		this.state = null;
		this.display = "mobile";
		this.responseType = "code";
		this.forceLogin = false;
		this.authorizeUrl = "https://api.weibo.com/oauth2/authorize";
	}
}
