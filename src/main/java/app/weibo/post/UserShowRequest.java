/*
 * Fetches one user's profile with a GET, adding the auth parameter and one identifier chosen by
 * lookupType.
 */
package app.weibo.post;

import app.http.HttpMethod;

import com.jalnenia.sharebean.AccessToken;

/**
 * 获取某个用户的信息
 * 
 */
public final class UserShowRequest extends AuthorizedRequest {

	private LookupType lookupType;
	private String uid;
	private String screenName;
	private String domain;

	public UserShowRequest(AccessToken accessToken) {
		// The implicit super call first sets the token to null, and this line then sets the real
		// one.
		this.accessToken = accessToken;
	}

	public final void setUid(String uid) {
		this.uid = uid;
		this.lookupType = LookupType.uid;
	}

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/users/show.json";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.GET;
	}

	@Override
	public final void initUrl() {
		parser = new UserParser(this);
	}

	@Override
	public final void initHeaders() {
		super.initHeaders();
		// Only setUid sets lookupType; without that call, only the auth parameter is sent.
		if (LookupType.uid == lookupType){
			params.put("uid", uid);
		} else if (LookupType.screen_name == lookupType){
			params.put("screen_name", screenName);
		} else if(LookupType.domain == lookupType){
			params.put("domain", domain);
		}

	}
}
