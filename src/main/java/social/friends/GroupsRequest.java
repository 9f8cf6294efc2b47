/*
 * Builds a GET to the friendships groups endpoint with a GroupsResponseParser; it does not
 * override initHeaders, so it adds no query params of its own.
 */
package social.friends;

import com.jalnenia.sharebean.AccessToken;

import app.http.HttpMethod;
import app.weibo.post.AuthorizedRequest;

/**
 * 返回用户关注的分组。
 *
 */
public final class GroupsRequest extends AuthorizedRequest {

     public GroupsRequest(AccessToken accessToken) {
 		super(accessToken);
 	}
     
	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/friendships/groups.json";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.GET;
	}

	@Override
	public final void initUrl() {
		parser = new GroupsResponseParser(this);
	}
}
