/*
 * Turns each raw friends timeline response into a new FriendsTimelineData; owner keeps the request
 * that created this parser.
 */
package social.friends;

import com.jalnenia.sharecore.ResponseDataParser;

public final class FriendsTimelineResponseParser implements ResponseDataParser {
	final FriendsTimelineRequest owner;
	public FriendsTimelineResponseParser(FriendsTimelineRequest friendsTimelineRequest) {
		this.owner = friendsTimelineRequest;
	}
	@Override
	public final Object parseResponse(String _reponse_string) {
		return new FriendsTimelineData(_reponse_string);
	}

}
