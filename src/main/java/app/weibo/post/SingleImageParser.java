/*
 * Turns the reply to a single-picture upload into a SingleImageBean, which ImageUploadListener
 * then caches against the file hash.
 */
package app.weibo.post;

import com.jalnenia.sharecore.ResponseDataParser;
import com.jalnenia.shareresdata.SingleImageBean;

public final class SingleImageParser implements ResponseDataParser {
	final SingleImageUploadRequest request;

	public SingleImageParser(SingleImageUploadRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		return new SingleImageBean(response);
	}
}
