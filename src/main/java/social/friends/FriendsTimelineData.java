/*
 * Holds one page of the followed users' timeline decoded from JSON: cursors, total count, the
 * hasvisible flag, one Status for each statuses entry and one AdInfo for each ad entry.
 */
package social.friends;

import com.jalnenia.shareresdata.AdInfo;
import com.jalnenia.shareresdata.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonChecker;
import app.json.JsonType;

/**
 * 返回关注用户的最新微博。
 *
 */
public final class FriendsTimelineData {

	
	public List statuses;/*微博详细信息列表*/
	public Long previousCursor;/*上一页游标*/
	public Long nextCursor;/*下一页游标*/
	public int totalNumber;/*返回结果的总数*/
	public boolean hasVisible;/*hasvisible字段*/
	public List ads;/*广告信息*/
	public FriendsTimelineData(){
		statuses = new ArrayList();
		ads = new ArrayList();
	}
	/**
	 * Input that is not a JSON object leaves both lists empty and both cursors null; once the
	 * object is parsed, a missing cursor reads as 0 through optLong.
	 */
	public FriendsTimelineData(String _jsonString) {
		this();
		JsonType type = JsonChecker.detectJsonTypeFast(_jsonString);
		if (type == JsonType.JSON_TYPE_OBJECT) {
			try {
				JSONObject jo = new JSONObject(_jsonString);
			
				previousCursor = jo.optLong("previous_cursor");
				nextCursor = jo.optLong("next_cursor");
				totalNumber = jo.optInt("total_number");
				hasVisible = jo.optBoolean("hasvisible");
			
				if (jo.has("statuses")) {
					JSONArray users_array = jo.getJSONArray("statuses");
					int size = users_array.length();
					for (int i = 0; i < size; ++i) {
						Status p_user = new Status(users_array.getJSONObject(i));
						statuses.add(p_user);
					}
				}
			
				// Ads are read after statuses, so a failure inside the statuses loop skips ads
				// entirely and keeps only the statuses added so far.
				if (jo.has("ad")) {
					JSONArray ad_array = jo.getJSONArray("ad");
					int size = ad_array.length();
					for (int i = 0; i < size; ++i) {
						AdInfo p_ad = new AdInfo(ad_array.getJSONObject(i));
						ads.add(p_ad);
					}
				}
			} catch (JSONException e) {
				// 解析失败时保留已解析的内容
			}
		}
	}

	
	
}
