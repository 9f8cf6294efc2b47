/*
 * Holds a group's id, name, counters, description, tags, image URL, settings and creator, read
 * from a JSON object or from a Parcel. The JSON constructor fills the fields key by key and builds
 * the creator as a nested User. Equality and hashing rely on idstr only, and the numeric id plays
 * no part in them.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Group implements Parcelable {

    // Fields
    // id 微群ID
    public long id;
    // idstr String 字符型的微群ID
    public String idstr;
    // name String 微群名称
    public String name;
    // like_count int 直通分享数
    public int likeCount;
    // member_count int 微群成员数
    public int memberCount;
    // description String 微群介绍
    public String description;
    // tags String 微群的标签
    public String tags;
    // profile_image_url String 图像
    public String profileImageUrl;
    // mode String 圈设置
    public String mode;
    // visible int 是否可见
    public int visible;
    // user User 创建者
    public User user;

    public Group() {
    }

    /**
     * A null object returns at once, leaving the numbers at 0 and the strings null. Missing keys
     * give 0 for numeric fields and an empty string for text fields.
     */
    public Group(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Any exception, including one thrown by the User constructor, is swallowed. The fields
        // assigned before it keep their values and the rest stay at their defaults.
        try {
            this.id = obj.optLong("id");
            this.idstr = obj.optString("idstr");
            this.name = obj.optString("name");
            this.mode = obj.optString("mode");
            // visible is read from the key "visible". When that key is absent it is 0.
            this.visible = obj.optInt("visible");
            this.likeCount = obj.optInt("like_count");
            this.memberCount = obj.optInt("member_count");
            this.description = obj.optString("description");
            this.tags = obj.optString("tags");
            this.profileImageUrl = obj.optString("profile_image_url");

            // The creator is built only when user is present and not JSON null. Otherwise user
            // stays null, which both writeToParcel and toString accept.
            if (!obj.isNull("user")) {
                this.user = new User(obj.optJSONObject("user"));
            }
        } catch (Exception e) {
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in the order id, idstr, name, mode, visible, likeCount, memberCount, then the
     * text fields and user. createFromParcel reads them back in that same order, so the two must
     * change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(idstr);
        dest.writeString(name);
        dest.writeString(mode);
        dest.writeInt(visible);
        dest.writeInt(likeCount);
        dest.writeInt(memberCount);
        dest.writeString(description);
        dest.writeString(tags);
        dest.writeString(profileImageUrl);
        dest.writeParcelable(user, flags);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public Group createFromParcel(Parcel in) {
            Group obj = new Group();
            obj.id = in.readLong();
            obj.idstr = in.readString();
            obj.name = in.readString();
            obj.mode = in.readString();
            obj.visible = in.readInt();
            obj.likeCount = in.readInt();
            obj.memberCount = in.readInt();
            obj.description = in.readString();
            obj.tags = in.readString();
            obj.profileImageUrl = in.readString();
            obj.user = in.readParcelable(User.class.getClassLoader());
            return obj;
        }

        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Two groups with the same idstr are equal and hash alike even if their numeric ids
        // differ. A null idstr hashes to 31.
        result = prime * result + ((idstr == null) ? 0 : idstr.hashCode());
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
        Group other = (Group) obj;
        if (idstr == null) {
            if (other.idstr != null) {
                return false;
            }
        } else if (!idstr.equals(other.idstr)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Group [m_id=" + id + ", m_idstr=" + idstr + ", m_name=" + name + ", m_mode=" + mode + ", m_visible=" + visible + ", m_like_count=" + likeCount
                + ", m_member_count=" + memberCount + ", m_description=" + description + ", m_tags=" + tags + ", m_profile_image_url=" + profileImageUrl
                + ", m_user=" + (user == null ? null : user.toString()) + "]";
    }

}
