/*
 * Revokes an access token with a POST whose only parameter is that token; RevokeTokenParser turns
 * the reply into true or false.
 */
package app.weibo.post;

import app.http.HttpMethod;

import com.jalnenia.sharecore.AsyncRequest;

/**
 * 注销AccessToken
 * 
 */
public final class RevokeTokenRequest extends AsyncRequest {
	public RevokeTokenRequest(String token) {
		this.token = token;
	}
	
	private String token;

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/oauth2/revokeoauth2";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.POST;
	}

	@Override
	public final void initUrl() {
		parser = new RevokeTokenParser(this);
	}

	@Override
	public final void initHeaders() {
		params.put("access_token", this.token);
	}
}
