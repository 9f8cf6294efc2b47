package app.weibo.post;

import com.jalnenia.sharecore.ResponseParser2;
import com.jalnenia.shareresdata.Status;

public final class StatusParser implements ResponseParser2 {
	final StatusUpdateRequest request;

	public StatusParser(StatusUpdateRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		// Parses the created post from the raw body; the request is unused.
		return new Status(response);
	}
}
