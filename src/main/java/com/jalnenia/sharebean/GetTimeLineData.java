/*
 * Collects the paging and option values for a friends-timeline fetch together with the token, and
 * copies them into a FriendsTimelineRequest or a Parcel.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnenia.sharecore.AsyncRequest;
import social.friends.FriendsTimelineRequest;

public class GetTimeLineData
    implements Parcelable
{

    /**
     * Defaults: both ids 0, 20 entries, page 1, and the three remaining options 0.
     */
    public GetTimeLineData()
    {
        sinceId = Long.valueOf(0L);
        maxId = Long.valueOf(0L);
        count = 20;
        page = 1;
        feature = 0;
        filterType = 0;
        flags = 0;
    }

    public final AsyncRequest toRequest()
    {
        FriendsTimelineRequest friendstimelinerequest = new FriendsTimelineRequest();
        friendstimelinerequest.accessToken = accessToken;
        friendstimelinerequest.sinceId = sinceId;
        friendstimelinerequest.maxId = maxId;
        friendstimelinerequest.count = count;
        friendstimelinerequest.page = page;
        // Copying goes by position, not by name: feature goes to baseApp, filterType to feature,
        // and flags to trimUser.
        friendstimelinerequest.baseApp = feature;
        friendstimelinerequest.feature = filterType;
        friendstimelinerequest.trimUser = flags;
        return friendstimelinerequest;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // sinceId and maxId are unboxed; the constructor sets them to 0, so they fail only if a
        // caller sets them to null.
        parcel.writeParcelable(accessToken, i);
        parcel.writeLong(sinceId.longValue());
        parcel.writeLong(maxId.longValue());
        parcel.writeInt(count);
        parcel.writeInt(page);
        parcel.writeInt(feature);
        parcel.writeInt(filterType);
        parcel.writeInt(flags);
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public AccessToken accessToken;
    public Long sinceId;
    public Long maxId;
    public int count;
    public int page;
    public int feature;
    public int filterType;
    public int flags;

    static 
    {
        CREATOR = new GetTimeLineDataCreator();
    }
}
