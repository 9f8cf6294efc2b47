/*
 * Builds the POST that exchanges an OAuth2 authorization code for an access token, and
 * AccessTokenParser reads the reply. Going by the method bodies rather than their names, prepare
 * sets the endpoint, initParams sets the HTTP method, initUrl installs the parser and initHeaders
 * fills the form parameters.
 */
package app.weibo.post;

import app.http.HttpMethod;

import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharecore.AsyncRequest;

/**
 * 请求AccessToken
 * 
 */
public final class AccessTokenRequest extends AsyncRequest {
	
	public Constants constants;

	private String grantType;
	private String authCode;// 验证码
	private String username;
	private String password;
	
	public AccessTokenRequest(Constants constants, String code) {
		this.constants = constants;
		this.authCode = code;
		grantType = "authorization_code";
	}
	
	@Override
	public final void prepare() {
		url = "https://api.weibo.com/oauth2/access_token";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.POST;
	}

	@Override
	public final void initUrl() {
		parser = new AccessTokenParser(this);
	}

	@Override
	public final void initHeaders() {
		params.put("client_id", constants.appKey);
		params.put("client_secret", constants.appSecret);
		params.put("grant_type", this.grantType);

		// The authorization-code grant sends the code and the app's redirect URI; any other grant
		// type sends username and password instead.
		if (grantType == "authorization_code") {
			params.put("code", this.authCode);
			params.put("redirect_uri", this.constants.redirectUri);
		} else {
			params.put("username", this.username);
			params.put("password", this.password);
		}
	}

}
