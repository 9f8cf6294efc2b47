/*
 * Builds a GET to the friendships friends endpoint for the token's uid; the hooks set the URL, the
 * method and the parser, and initHeaders writes uid, count, cursor and trim_status into params.
 */
package social.friends;

import com.jalnenia.sharebean.AccessToken;

import app.http.HttpMethod;
import app.weibo.post.AuthorizedRequest;

/**
 * 获取用户关注的用户列表
 *
 */
public final class FriendsRequest extends AuthorizedRequest {

	private int trimStatus = 1;/*trim_status参数，默认为1*/
	private int cursor = 0;/*分页游标，默认为0*/
	private int count = 200;/*单页返回的记录条数，默认为200*/
	private String extraParam = null;

	public FriendsRequest(AccessToken accessToken) {
		super(accessToken);
	}
	
	/**
	 * Takes effect only if set before initHeaders runs, since the cursor is copied into params
	 * there.
	 */
	public final void setCursor(int cursor) {
		this.cursor = cursor;
	}

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/friendships/friends.json";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.GET;
	}

	@Override
	public final void initUrl() {
		parser = new FriendsResponseParser(this);
	}

	@Override
	public final void initHeaders() {
		super.initHeaders();

		params.put("uid", String.valueOf(accessToken.uid));
		params.put("count", String.valueOf(count));
		params.put("cursor", String.valueOf(cursor));
		params.put("trim_status", String.valueOf(trimStatus));
	}

	/**
	 * Returns the page size count, 200 unless changed.
	 */
	public final int getEventOrdinals() {
		return count;
	}
}
