package app.weibo.post;

import com.jalnenia.sharecore.ResponseParser2;
import com.jalnenia.shareresdata.SingleImageBean;

public final class SingleImageParser implements ResponseParser2 {
	final SingleImageUploadRequest request;

	public SingleImageParser(SingleImageUploadRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		// Returns the uploaded picture's ids; no caching happens here, unlike PicUploadParser.
		return new SingleImageBean(response);
	}
}
