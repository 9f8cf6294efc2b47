/*
 * Holds one page of the followed-users list decoded from a JSON response: the total count, cursors
 * for the next and previous page, and one User for each entry of the users array.
 */
package social.friends;

import com.jalnenia.shareresdata.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonChecker;
import app.json.JsonType;

/**
 * 返回用户关注的用户列表，通过cursor进行翻页
 *
 */
public final class FriendsData {
	
	public List users;/*用户列表*/
	public int totalNumber;/*用户总数*/
	public int nextCursor;/*下一页cursor*/
	public int previousCursor;/*上一页cursor*/
	
	public FriendsData(){
		users = new ArrayList();
	}
	/**
	 * Input that is not a JSON object leaves an empty list and zero counts; missing number keys
	 * read as 0 through optInt.
	 */
	public FriendsData(String _jsonString) {
		this();
		JsonType type = JsonChecker.detectJsonTypeFast(_jsonString);
		if (type == JsonType.JSON_TYPE_OBJECT) {
			try {
				JSONObject jo = new JSONObject(_jsonString);
			
				nextCursor = jo.optInt("next_cursor");
				previousCursor = jo.optInt("previous_cursor");
				totalNumber = jo.optInt("total_number");
			
				if (jo.has("users")) {
					JSONArray users_array = jo.getJSONArray("users");
					int size = users_array.length();
					// If an entry fails to parse, the loop stops and users keeps the entries added
					// before it.
					for (int i = 0; i < size; ++i) {
						User p_user = new User(users_array.getJSONObject(i));
						users.add(p_user);
					}
				}
			} catch (JSONException e) {
				// 解析失败时保留已解析的内容
			}
		}
	}
	@Override
	public final String toString() {
		return "GetFirendsData [m_users_array.size=" + users.size() + ", m_total_number=" + totalNumber + ", m_next_cursor=" + nextCursor
				+ ", m_previous_cursor=" + previousCursor + "]";
	}
	
}
