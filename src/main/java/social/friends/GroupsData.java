/*
 * Holds the followed-user groups decoded from a JSON response: the total_number count and one
 * Group for each entry of the lists array.
 */
package social.friends;

import com.jalnenia.shareresdata.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonChecker;
import app.json.JsonType;

/**
 * 返回用户关注的分组
 *
 */
public final class GroupsData {


	/**
	 * 分组数组
	 */
	public List groups;
	/**
	 * 分组数
	 */
	public int totalNumber;

	public GroupsData() {
		groups = new ArrayList();
	}

	/**
	 * Input that is not a JSON object leaves groups empty and totalNumber at 0; if an entry fails
	 * to parse, groups keeps the entries added before it.
	 */
	public GroupsData(String _jsonString) {
		this();
		JsonType type = JsonChecker.detectJsonTypeFast(_jsonString);
		if (type == JsonType.JSON_TYPE_OBJECT) {
			try {
				JSONObject jo = new JSONObject(_jsonString);

				totalNumber = jo.optInt("total_number");
				if (jo.has("lists")) {
					JSONArray users_array = jo.getJSONArray("lists");
					int size = users_array.length();
					for (int i = 0; i < size; ++i) {
						Group p_user = new Group(users_array.getJSONObject(i));
						groups.add(p_user);
					}
				}
			} catch (JSONException e) {
				// 解析失败时保留已解析的内容
			}
		}
	}

	@Override
	public final String toString() {
		return "GetGroupsData [m_groups_array=" + groups
				+ ", m_total_number=" + totalNumber + "]";
	}

}
