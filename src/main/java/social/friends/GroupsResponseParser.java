/*
 * Turns each raw groups response into a new GroupsData; owner keeps the request that created this
 * parser.
 */
package social.friends;

import com.jalnenia.sharecore.ResponseDataParser;

public final class GroupsResponseParser implements ResponseDataParser {
	final GroupsRequest owner;

	public GroupsResponseParser(GroupsRequest owner) {
		this.owner = owner;
	}

	@Override
	public final Object parseResponse(String reponse_string) {
		return new GroupsData(reponse_string);
	}
}
