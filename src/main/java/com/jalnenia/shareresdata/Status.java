/*
 * Models a posted status with its text, source, counters, images, location, author and an optional
 * reposted status, built from JSON or from a Parcel. Both JSON constructors funnel into parseJson.
 * It reads the scalar fields, strips HTML from source, and builds nested Geo, User, Visible and
 * Status objects, the last recursively for retweeted_status. writeToParcel and CREATOR mirror each
 * other field for field, including a length-prefixed picUrls array. Equality and hashing use the
 * numeric id alone.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.json.JsonChecker;
import app.json.JsonType;
import app.util.StringHelper;
import social.enums.PictureSize;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Status implements Parcelable {
    /**
     * Input that detectJsonTypeFast does not report as an object, or that fails to parse, leaves
     * every field at its default.
     */
    public Status(String str) {
        JsonType type = JsonChecker.detectJsonTypeFast(str);
        if (type == JsonType.JSON_TYPE_OBJECT) {
            try {
                JSONObject obj = new JSONObject(str);
                parseJson(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public Status(JSONObject obj) {
        parseJson(obj);
    }

    /**
     * Only JSONException is caught. A malformed nested field, such as a user that is not an
     * object, stops parsing there and leaves the later fields at their defaults.
     */
    private void parseJson(JSONObject obj) {
        try {
            this.createdAt = obj.optString("created_at");
            this.id = obj.optLong("id");
            this.mid = obj.optLong("mid");
            this.idstr = obj.optString("idstr");
            this.text = obj.optString("text");
            // source可能为html，取出标签内的文本
            String source = obj.optString("source");
            if (!StringHelper.isBlank(source)) {
                // Takes the text between the first > and the last <, so <a href="x">Android</a>
                // becomes Android. A value without both characters is kept whole.
                int start = source.indexOf(">");
                int end = source.lastIndexOf("<");
                if (start != -1 && end != -1) {
                    source = source.substring(start + 1, end);
                }
            }
            this.source = source;
            this.favorited = obj.optBoolean("favorited");
            this.truncated = obj.optBoolean("truncated");
            this.inReplyToStatusId = obj.optString("in_reply_to_status_id");
            this.inReplyToUserId = obj.optString("in_reply_to_user_id");
            this.inReplyToScreenName = obj.optString("in_reply_to_screen_name");
            this.thumbnailPic = obj.optString("thumbnail_pic");
            this.bmiddlePic = obj.optString("bmiddle_pic");
            this.originalPic = obj.optString("original_pic");

            // optString returns the nested object's JSON text, which Geo parses again. The text
            // null, which a JSON null produces, and an empty string both leave geo null.
            String geoStr = obj.optString("geo");
            if (!TextUtils.isEmpty(geoStr) && !"null".equals(geoStr)) {
                this.geo = new Geo(geoStr);
            }
            if (!obj.isNull("user")) {
                this.user = new User(obj.getJSONObject("user"));
            }
            // retweeted_status is parsed by this same method, so a repost chain nests one Status
            // per level.
            if (!obj.isNull("retweeted_status")) {
                this.retweetedStatus = new Status(obj.getJSONObject("retweeted_status"));
            }

            // Missing counters read as 0 through optInt.
            this.repostsCount = obj.optInt("reposts_count");
            this.commentsCount = obj.optInt("comments_count");
            this.attitudesCount = obj.optInt("attitudes_count");

            // When present, visible must be a JSON object. Any other type throws JSONException and
            // ends parsing.
            if (!obj.isNull("visible")) {
                JSONObject visibleObj = obj.getJSONObject("visible");
                this.visible = new Visible(visibleObj);
            }

            // An empty array leaves picUrls null. Entries without a thumbnail_pic key stay null
            // inside the array, so its length always equals the length of the JSON array.
            if (!obj.isNull("pic_urls")) {
                JSONArray picArray = obj.getJSONArray("pic_urls");
                int len = picArray.length();
                if (len > 0) {
                    this.picUrls = new String[len];
                    for (int i = 0; i < len; i++) {
                        JSONObject picObj = picArray.getJSONObject(i);
                        if (picObj.has("thumbnail_pic")) {
                            this.picUrls[i] = picObj.getString("thumbnail_pic");
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * picUrls must be non-null and index must lie within its length. The stored thumbnail URL has
     * the thumbnail size value from PictureSize swapped for the medium size value, and a null
     * entry returns null.
     */
    public final String getBmiddlePicUrl(int index) {
        String ret = this.picUrls[index];
        if (ret == null) {
            return null;
        }
        return ret.replace(PictureSize.size_thumbnail.getValue(), PictureSize.size_bmiddle.getValue());
    }

    // Fields
    // created_at String 微博创建时间。
    // id int64 微博ID。
    // mid int64 微博MID。
    // idstr String 字符串型的微博ID。
    // text String 微博信息内容。
    // source String 微博来源。
    // favorited boolean 是否已收藏。
    // truncated boolean 是否被截断。
    // in_reply_to_status_id String 回复ID。
    // in_reply_to_user_id String 回复人UID。
    // in_reply_to_screen_name String 回复人昵称。
    // thumbnail_pic String 微博内容中的图片的缩略地址。
    // bmiddle_pic String 中等尺寸图片地址。
    // original_pic String 原始图片地址。
    // geo Object 地理信息字段。
    // user Object 微博作者的用户信息字段。
    // retweeted_status Object 被转发的原微博信息字段。
    // reposts_count int 转发数。
    // comments_count int 评论数。
    // mlevel int
    // visible Object 微博的可见性及指定可见分组信息。
    // pic_urls Array 微博配图地址。
    public String createdAt;
    public long id;
    public long mid;
    public String idstr;
    public String text;
    public String source;
    public boolean favorited;
    public boolean truncated;
    public String inReplyToStatusId;
    public String inReplyToUserId;
    public String inReplyToScreenName;
    public String thumbnailPic;
    public String bmiddlePic;
    public String originalPic;
    public Geo geo;
    public User user;
    public Status retweetedStatus;
    public int repostsCount;
    public int commentsCount;
    public int attitudesCount;
    /**
     * Not read by parseJson. It is set only directly or through the Parcel.
     */
    public int mlevel;
    public Visible visible;
    public String[] picUrls;
    /**
     * Not read by parseJson. It is set only directly or through the Parcel.
     */
    public AdInfo ad;

    public Status() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with createFromParcel: every field is written and read in the
     * same sequence. A new field must be added at the same spot in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdAt);
        dest.writeLong(id);
        dest.writeLong(mid);
        dest.writeString(idstr);
        dest.writeString(text);
        dest.writeString(source);
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats only 1 as
        // true.
        dest.writeInt(favorited ? 1 : 0);
        dest.writeInt(truncated ? 1 : 0);
        dest.writeString(inReplyToStatusId);
        dest.writeString(inReplyToUserId);
        dest.writeString(inReplyToScreenName);
        dest.writeString(thumbnailPic);
        dest.writeString(bmiddlePic);
        dest.writeString(originalPic);
        dest.writeParcelable(geo, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(retweetedStatus, flags);
        dest.writeInt(repostsCount);
        dest.writeInt(commentsCount);
        dest.writeInt(attitudesCount);
        dest.writeInt(mlevel);
        dest.writeParcelable(visible, flags);
        // picUrls goes out as a count followed by that many strings. A null array and an empty
        // array both write 0, and both read back as a null array.
        if (this.picUrls != null) {
            final int len = picUrls.length;
            dest.writeInt(len);
            if (len > 0) {
                for (String picurl : picUrls) {
                    dest.writeString(picurl);
                }
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeParcelable(ad, flags);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public Status createFromParcel(Parcel in) {
            Status status = new Status();
            status.createdAt = in.readString();
            status.id = in.readLong();
            status.mid = in.readLong();
            status.idstr = in.readString();
            status.text = in.readString();
            status.source = in.readString();
            status.favorited = in.readInt() == 1 ? true : false;
            status.truncated = in.readInt() == 1 ? true : false;
            status.inReplyToStatusId = in.readString();
            status.inReplyToUserId = in.readString();
            status.inReplyToScreenName = in.readString();
            status.thumbnailPic = in.readString();
            status.bmiddlePic = in.readString();
            status.originalPic = in.readString();
            status.geo = in.readParcelable(Geo.class.getClassLoader());
            status.user = in.readParcelable(User.class.getClassLoader());
            status.retweetedStatus = in.readParcelable(Status.class.getClassLoader());
            status.repostsCount = in.readInt();
            status.commentsCount = in.readInt();
            status.attitudesCount = in.readInt();
            status.mlevel = in.readInt();
            status.visible = in.readParcelable(Visible.class.getClassLoader());
            // Reads the count written for picUrls. For 0 the array stays null, and ad is read
            // right after the last string.
            final int len = in.readInt();
            if (len > 0) {
                status.picUrls = new String[len];
                for (int i = 0; i < len; i++) {
                    status.picUrls[i] = in.readString();
                }
            }
            status.ad = in.readParcelable(AdInfo.class.getClassLoader());
            return status;
        }

        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into an int by xoring its high and low halves, matching equals,
        // which compares id alone.
        result = prime * result + (int) (id ^ (id >>> 32));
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
        Status other = (Status) obj;
        if (id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Nested geo, user, retweeted status and ad print through their own toString, so a deep
        // repost chain produces a long nested string.
        return "Status [m_created_at=" + createdAt + ", m_id=" + id + ", m_mid=" + mid
                + ", m_idstr=" + idstr + ", m_text=" + text + ", m_source=" + source + ", m_favorited="
                + favorited + ", m_truncated=" + truncated + ", m_in_reply_to_status_id=" + inReplyToStatusId
                + ", m_in_reply_to_user_id=" + inReplyToUserId + ", m_in_reply_to_screen_name=" + inReplyToScreenName + ", m_thumbnail_pic=" + thumbnailPic
                + ", m_bmiddle_pic=" + bmiddlePic + ", m_original_pic=" + originalPic + ", m_geo=" + (geo == null ? "null" : geo.toString()) + ", m_user="
                + (user == null ? "null" : user.toString()) + ", m_retweeted_status=" + (retweetedStatus == null ? "null" : retweetedStatus.toString()) + ", m_reposts_count=" + repostsCount
                + ", m_comments_count=" + commentsCount + ", m_attitudes_count=" + attitudesCount
                + ", m_mlevel=" + mlevel + ", m_visible=" + visible + ", m_pic_urls=" + Arrays.toString(picUrls)
                + ", m_ad=" + (ad == null ? "null" : ad.toString()) + "]";
    }

}
