/*
 * Base for API calls that carry the caller's identity: it defaults to POST and adds one auth
 * parameter chosen from the access token's settings.
 */
package app.weibo.post;

import app.http.HttpMethod;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.AsyncRequest;

import social.enums.OauthType;

public abstract class AuthorizedRequest extends AsyncRequest {
	public AuthorizedRequest(){
		this(null);
	}
	
	public AuthorizedRequest(AccessToken accessToken){
		this.accessToken = accessToken;
	}
	
	public AccessToken accessToken = null;
	@Override
	public void initParams() {
		method = HttpMethod.POST;
	}

	@Override
	public void initHeaders() {
		// accessToken must be set before this runs. An unknown OAuth type falls back to sending
		// the app key as source.
		if (accessToken.constants.authType != OauthType.oauth_unkown) {
			params.put("access_token", this.accessToken.accessToken);
		} else {
			params.put("source", this.accessToken.constants.appKey);
		}
	}
}
