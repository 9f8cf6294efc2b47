/*
 * Turns the raw reply to a GeoAddressRequest into a Geo object; the lint suppression concerns
 * locale-default string handling.
 */
package app.weibo.post;

import android.annotation.SuppressLint;

import com.jalnenia.sharecore.ResponseDataParser;
import com.jalnenia.shareresdata.Geo;

@SuppressLint("DefaultLocale")
public final class GeoParser implements ResponseDataParser {
	final GeoAddressRequest request;
	public GeoParser(GeoAddressRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		return new Geo(response);
	}
}
