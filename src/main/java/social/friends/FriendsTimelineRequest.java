/*
 * Builds a GET to the friends timeline endpoint; callers set the public filter fields, and
 * initHeaders copies each of them into params as a string.
 */
package social.friends;

import app.http.HttpMethod;
import app.weibo.post.AuthorizedRequest;

/**
 * 获取关注用户的最新微博
 *
 */
public final class FriendsTimelineRequest extends AuthorizedRequest {

	/** 若指定此参数，则返回ID比since_id大的微博列表，默认为0*/
	public Long sinceId = 0L;
	
	/**
	 * 若指定此参数，则返回ID小于或等于max_id的微博列表，默认为0
	 */
	public Long maxId = 0L;
	
	/**
	 * 单页返回的记录条数，默认为20
	 */
	public int count = 20;
	
	/**
	 * 返回结果的页码，默认为1 
	 */
	public int page = 1;
	
	/**
	 * 是否基于基础应用返回数据，默认为0
	 */
	public int baseApp = 0;
	
	/**
	 * 过滤类型ID，默认为0
	 */
	public int feature = 0;
	
	/**
	 * 返回值中的user字段开关，默认为0
	 */
	public int trimUser = 0;
	
	 /**
	  * Passes null as the access token to the parent.
	  */
	 public FriendsTimelineRequest() {
	 		super(null);
	}

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/statuses/friends_timeline.json";
	}

	@Override
	public final void initParams() {
		method = HttpMethod.GET;
	}

	@Override
	public final void initUrl() {
		parser = new FriendsTimelineResponseParser(this);
	}

	/**
	 * With the defaults this sends since_id=0, max_id=0, count=20, page=1, base_app=0, feature=0
	 * and trim_user=0; field changes made after this runs are not reflected in params.
	 */
	@Override
	public final void initHeaders() {
		super.initHeaders();
		
		params.put("since_id", String.valueOf(sinceId));
		params.put("max_id", String.valueOf(maxId));
		params.put("count", String.valueOf(count));
		params.put("page", String.valueOf(page));
		params.put("base_app", String.valueOf(baseApp));
		params.put("feature", String.valueOf(feature));
		params.put("trim_user", String.valueOf(trimUser));

	}
}
