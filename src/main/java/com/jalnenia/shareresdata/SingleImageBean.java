/*
 * Holds one image's id along with its thumbnail, medium and original URLs, parsed from a JSON
 * string and carried through a Parcel. It does not override equals or hashCode, so two beans
 * compare by identity.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.JsonChecker;
import app.json.JsonType;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleImageBean implements Parcelable {

    public SingleImageBean() {
    }

    /**
     * Parses only when detectJsonTypeFast reports an object, and otherwise all four fields stay
     * null. On success, a missing key gives an empty string rather than null.
     */
    public SingleImageBean(String str) {
        JsonType type = JsonChecker.detectJsonTypeFast(str);
        if (type == JsonType.JSON_TYPE_OBJECT) {
            try {
                JSONObject obj = new JSONObject(str);

                this.picId = obj.optString("pic_id");
                this.thumbnailPic = obj.optString("thumbnail_pic");
                this.bmiddlePic = obj.optString("bmiddle_pic");
                this.originalPic = obj.optString("original_pic");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order picId, thumbnailPic, bmiddlePic, originalPic must match the reads in
     * createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picId);
        dest.writeString(thumbnailPic);
        dest.writeString(bmiddlePic);
        dest.writeString(originalPic);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public SingleImageBean createFromParcel(Parcel in) {
            SingleImageBean obj = new SingleImageBean();
            obj.picId = in.readString();
            obj.thumbnailPic = in.readString();
            obj.bmiddlePic = in.readString();
            obj.originalPic = in.readString();
            return obj;
        }

        public SingleImageBean[] newArray(int size) {
            return new SingleImageBean[size];
        }
    };

    @Override
    public String toString() {
        // The labels use the JSON key names that the string constructor reads.
        return "SingleImageBean [pic_id=" + picId + ", thumbnail_pic=" + thumbnailPic + ", bmiddle_pic=" + bmiddlePic + ", original_pic=" + originalPic + "]";
    }

    // Fields
    public String picId;
    public String thumbnailPic;
    public String bmiddlePic;
    public String originalPic;

}
