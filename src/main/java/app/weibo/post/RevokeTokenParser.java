/*
 * Reads the reply to a token revocation as a Boolean.
 */
package app.weibo.post;

import com.jalnenia.sharecore.ResponseDataParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class RevokeTokenParser implements ResponseDataParser {
	
	public RevokeTokenParser(RevokeTokenRequest request) {
		this.request = request;
	}
	
	final RevokeTokenRequest request;

	@Override
	public final Object parseResponse(String response) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(response);
			String value = json.optString("result");
			// optString returns the text of the result field, so both JSON true and the string
			// true count as success. A missing field, any other value or an unparsable body gives
			// false.
			if ("true".equals(value)) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
