/*
 * Turns the reply to a status post into a Status object, for StatusUpdateRequest and for
 * MultiImageUploadRequest, which keeps this parser.
 */
package app.weibo.post;

import com.jalnenia.sharecore.ResponseDataParser;
import com.jalnenia.shareresdata.Status;

public final class StatusParser implements ResponseDataParser {
	final StatusUpdateRequest request;

	public StatusParser(StatusUpdateRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		return new Status(response);
	}
}
