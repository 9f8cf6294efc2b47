/*
 * Turns the raw reply from the token endpoint into an AccessToken, pairing it with the app
 * constants held by the AccessTokenRequest that created this parser.
 */
package app.weibo.post;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharecore.ResponseDataParser;

public final class AccessTokenParser implements ResponseDataParser {
	
	final AccessTokenRequest request;
	public AccessTokenParser(AccessTokenRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		return new AccessToken(request.constants, response);
	}
}
