package emotionlist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.emotion.EmotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the emotion table of raw/emotions_list: a JSON array of objects with "phrase" (the text
 * shown and inserted as [phrase]), "value" (the drawable name after emotions_) and "type" (an
 * EmotionType code).
 */
public final class EmotionListLoader {

	/**
	 * Null or malformed text gives the entries read before the fault, possibly none.
	 */
	public static List parseEmotions(String text) {
		List emotions = new ArrayList();
		if (text == null) {
			return emotions;
		}
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				EmotionBean bean = new EmotionBean();
				bean.phrase = item.getString("phrase");
				bean.value = item.getString("value");
				bean.setType(item.optInt("type"));
				emotions.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return emotions;
	}
}
