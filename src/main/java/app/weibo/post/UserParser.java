/*
 * Turns the reply to a user lookup into a User object for UserShowRequest.
 */
package app.weibo.post;

import com.jalnenia.sharecore.ResponseDataParser;
import com.jalnenia.shareresdata.User;

public final class UserParser implements ResponseDataParser {
	final UserShowRequest request;

	public UserParser(UserShowRequest request) {
		this.request = request;
	}
	
	@Override
	public final Object parseResponse(String response) {
		return new User(response);
	}
}
