package app.weibo.post;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.ResponseParser2;

public final class AccessTokenParser implements ResponseParser2 {
	
	final AccessTokenRequest request;
	public AccessTokenParser(AccessTokenRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		// Token fields are built from the raw response together with the request's app constants.
		return new AccessToken(request.constants, response);
	}
}
