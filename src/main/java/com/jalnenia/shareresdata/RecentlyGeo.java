/*
 * Wraps a Geo with the time it was recorded, in milliseconds since the epoch, so it can be
 * parceled and compared. Equality and hashing use that timestamp only, so two records of the same
 * place made at different moments differ.
 */
package com.jalnenia.shareresdata;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentlyGeo implements Parcelable {

    // Fields
    public Long createdAt;
    public Geo geo;

    public RecentlyGeo() {
    }

    /**
     * Stamps the creation time from System.currentTimeMillis. The no-argument constructor leaves
     * createdAt null.
     */
    public RecentlyGeo(Geo geo) {
        this.geo = geo;
        this.createdAt = System.currentTimeMillis();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * createdAt is unboxed for writeLong, so it must be non-null when parceling, as the Geo
     * constructor ensures.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createdAt);
        dest.writeParcelable(geo, flags);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {
        public RecentlyGeo createFromParcel(Parcel in) {
            RecentlyGeo obj = new RecentlyGeo();
            obj.createdAt = in.readLong();
            obj.geo = in.readParcelable(Geo.class.getClassLoader());
            return obj;
        }

        public RecentlyGeo[] newArray(int size) {
            return new RecentlyGeo[size];
        }
    };

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses Long.hashCode, which folds the high and low 32 bits of the timestamp.
        result = prime * result + ((createdAt == null) ? 0 : createdAt.hashCode());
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
        RecentlyGeo other = (RecentlyGeo) obj;
        if (createdAt == null) {
            if (other.createdAt != null) {
                return false;
            }
        } else if (!createdAt.equals(other.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "RecentlyGeo [m_created_at=" + createdAt + ", m_geo=" + geo + "]";
    }
}
