/*
 * Holds one ad entry's id, mark and type, fills them from a JSON string or object, writes them
 * back out as JSON, and passes them between components as a Parcelable. Identity rests on the id
 * alone: equals and hashCode ignore mark and type.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.JsonChecker;
import app.json.JsonType;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements Parcelable {
    /**
     * Parses only when detectJsonTypeFast reports an object. Any other input, or a parse failure,
     * leaves all three fields null.
     */
    public AdInfo(String obj) {
        JsonType type = JsonChecker.detectJsonTypeFast(obj);
        if (type == JsonType.JSON_TYPE_OBJECT) {
            try {
                JSONObject jsonObj = new JSONObject(obj);
                parseJson(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public AdInfo(JSONObject obj) {
        parseJson(obj);
    }

    /**
     * optString yields an empty string for an absent key, so a parsed AdInfo has no null fields
     * even when the JSON lacks them.
     */
    private void parseJson(JSONObject jsonObj) {
        id = jsonObj.optString("id");
        mark = jsonObj.optString("mark");
        type = jsonObj.optString("type");
    }

    /**
     * Keys carry the m_ prefix, matching the labels in toString rather than the plain keys that
     * parseJson reads. Returns null if building the object throws.
     */
    final public String toJsonString() {
        String ret = null;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("m_id", this.id);
            jsonObj.put("m_mark", this.mark);
            jsonObj.put("m_type", this.type);

            ret = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    // Fields
    public String id;
    public String mark;
    public String type;

    public AdInfo() {}

    public int describeContents() {
        return 0;
    }

    /**
     * The write order id, mark, type must match the reads in CREATOR, since a Parcel is read back
     * strictly in sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mark);
        dest.writeString(type);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public AdInfo createFromParcel(Parcel in) {
            AdInfo obj = new AdInfo();
            obj.id = in.readString();
            obj.mark = in.readString();
            obj.type = in.readString();
            return obj;
        }

        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AdInfo other = (AdInfo) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AdInfo [m_id=" + id + ", m_mark=" + mark + ", m_type=" + type + "]";
    }
}
