package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.JsonChecker;
import app.json.JsonType;
import social.enums.AccountAuthType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user profile as users/show.json and the friends lists return it.
 */
public class User implements Parcelable {

    public long id;
    public String idstr;
    public String screenName;
    public String name;
    public int province;
    public int city;
    public String location;
    public String description;
    public String url;
    public String profileImageUrl;
    public String profileUrl;
    public String domain;
    public String weihao;
    public String gender;
    public int followersCount;
    public int friendsCount;
    public int statusesCount;
    public int favouritesCount;
    public String createdAt;
    public boolean following;
    public boolean allowAllActMsg;
    public boolean geoEnabled;
    public boolean verified;
    public int verifiedType;
    public String remark;
    public Status status;
    public boolean allowAllComment;
    public String avatarLarge;
    public String avatarHd;
    public String verifiedReason;
    public boolean followMe;
    public int onlineStatus;
    public int biFollowersCount;
    public String lang;

    public User() {
    }

    /**
     * Only text that looks like a JSON object is parsed; anything else leaves the defaults.
     */
    public User(String str) {
        if (JsonChecker.detectJsonTypeFast(str) == JsonType.JSON_TYPE_OBJECT) {
            try {
                parseJson(new JSONObject(str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public User(JSONObject obj) {
        if (obj != null) {
            parseJson(obj);
        }
    }

    private void parseJson(JSONObject obj) {
        this.id = obj.optLong("id");
        this.idstr = obj.optString("idstr");
        this.screenName = obj.optString("screen_name");
        this.name = obj.optString("name");
        this.province = obj.optInt("province");
        this.city = obj.optInt("city");
        this.location = obj.optString("location");
        this.description = obj.optString("description");
        this.url = obj.optString("url");
        this.profileImageUrl = obj.optString("profile_image_url");
        this.profileUrl = obj.optString("profile_url");
        this.domain = obj.optString("domain");
        this.weihao = obj.optString("weihao");
        this.gender = obj.optString("gender");
        this.followersCount = obj.optInt("followers_count");
        this.friendsCount = obj.optInt("friends_count");
        this.statusesCount = obj.optInt("statuses_count");
        this.favouritesCount = obj.optInt("favourites_count");
        this.createdAt = obj.optString("created_at");
        this.following = obj.optBoolean("following");
        this.allowAllActMsg = obj.optBoolean("allow_all_act_msg");
        this.geoEnabled = obj.optBoolean("geo_enabled");
        this.verified = obj.optBoolean("verified");
        this.verifiedType = obj.optInt("verified_type", -1);
        this.remark = obj.optString("remark");
        if (obj.optJSONObject("status") != null) {
            this.status = new Status(obj.optJSONObject("status"));
        }
        this.allowAllComment = obj.optBoolean("allow_all_comment");
        this.avatarLarge = obj.optString("avatar_large");
        this.avatarHd = obj.optString("avatar_hd");
        this.verifiedReason = obj.optString("verified_reason");
        this.followMe = obj.optBoolean("follow_me");
        this.onlineStatus = obj.optInt("online_status");
        this.biFollowersCount = obj.optInt("bi_followers_count");
        this.lang = obj.optString("lang");
    }

    /** The user id as text. */
    public String getId() {
        return idstr;
    }

    /** Key that tells users apart in sets: the user id as text. */
    public String getKey() {
        return idstr;
    }

    /**
     * verified_type 0 is a personal, 1 to 7 an organisation account; 200 and 220 are grass-roots
     * accounts. An unverified account has none.
     */
    public AccountAuthType getAuthType() {
        if (verifiedType == 200 || verifiedType == 220) {
            return AccountAuthType.auth_grassroot;
        }
        if (!verified || verifiedType < 0) {
            return AccountAuthType.auth_none;
        }
        return verifiedType == 0 ? AccountAuthType.auth_personal : AccountAuthType.auth_enterprise;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * UserCreator reads in exactly this order. Booleans are written as 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(idstr);
        dest.writeString(screenName);
        dest.writeString(name);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(profileImageUrl);
        dest.writeString(profileUrl);
        dest.writeString(domain);
        dest.writeString(weihao);
        dest.writeString(gender);
        dest.writeInt(followersCount);
        dest.writeInt(friendsCount);
        dest.writeInt(statusesCount);
        dest.writeInt(favouritesCount);
        dest.writeString(createdAt);
        dest.writeInt(following ? 1 : 0);
        dest.writeInt(allowAllActMsg ? 1 : 0);
        dest.writeInt(geoEnabled ? 1 : 0);
        dest.writeInt(verified ? 1 : 0);
        dest.writeInt(verifiedType);
        dest.writeString(remark);
        dest.writeParcelable(status, flags);
        dest.writeInt(allowAllComment ? 1 : 0);
        dest.writeString(avatarLarge);
        dest.writeString(avatarHd);
        dest.writeString(verifiedReason);
        dest.writeInt(followMe ? 1 : 0);
        dest.writeInt(onlineStatus);
        dest.writeInt(biFollowersCount);
        dest.writeString(lang);
    }

    public static final Parcelable.Creator CREATOR = new UserCreator();
}
