/*
 * Classifies a string as a JSON object, a JSON array or neither, either by parsing it or by
 * looking only at its first character. Null or empty input counts as neither in both methods.
 */
package app.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonChecker{

	/**
	 * 只用来检测字符串的json类型，JSON_TYPE_OBJECT、JSON_TYPE_ARRAY或JSON_TYPE_ERROR
	 */
	public static JsonType detectJsonType(String json) {
		if (TextUtils.isEmpty(json)) {
			return JsonType.JSON_TYPE_ERROR;
		}
		try {
			// Only the first value is read, so text after it does not change the result. A number
			// or quoted string parses but still gives JSON_TYPE_ERROR.
			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject)
				return JsonType.JSON_TYPE_OBJECT;
			else if (object instanceof JSONArray)
				return JsonType.JSON_TYPE_ARRAY;
			else
				return JsonType.JSON_TYPE_ERROR;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JsonType.JSON_TYPE_ERROR;
	}

	/**
	 * 只用来检测字符串的json类型，JSON_TYPE_OBJECT、JSON_TYPE_ARRAY或JSON_TYPE_ERROR
	 */
    public static JsonType detectJsonTypeFast(String json){
        if(TextUtils.isEmpty(json)){
            return JsonType.JSON_TYPE_ERROR;
        }
        // Nothing is parsed, so leading whitespace gives an error, and "{oops" still counts as an
        // object.
        char[] firstChar = json.substring(0, 1).toCharArray();
        if(firstChar[0] == '{'){
            return JsonType.JSON_TYPE_OBJECT;
        }else if(firstChar[0] == '['){
            return JsonType.JSON_TYPE_ARRAY;
        }else{
            return JsonType.JSON_TYPE_ERROR;
        }
    }
}
