/*
 * Parses each raw friends response into a new FriendsData; owner holds the request this parser was
 * built for.
 */
package social.friends;

import com.jalnenia.sharecore.ResponseDataParser;

public final class FriendsResponseParser implements ResponseDataParser {
	final FriendsRequest owner;

	public FriendsResponseParser(FriendsRequest friendsRequest) {
		this.owner = friendsRequest;
	}

	@Override
	public final Object parseResponse(String _reponse_string) {
		return new FriendsData(_reponse_string);
	}
}
