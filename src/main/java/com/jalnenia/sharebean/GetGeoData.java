/*
 * Bundles an access token with a Geo point, turns them into a GeoAddressRequest, and carries both
 * through a Parcel.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.GeoAddressRequest;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.sharecore.AsyncRequest;

public class GetGeoData
    implements Parcelable
{

    public GetGeoData()
    {
    }

    public GetGeoData(Geo geo1)
    {
        geo = geo1;
    }

    public final AsyncRequest toRequest()
    {
        // Only latitude and longitude are copied. geo must be set, because the empty constructor
        // leaves it null and this line dereferences it.
        GeoAddressRequest geoaddressrequest = new GeoAddressRequest();
        geoaddressrequest.accessToken = accessToken;
        geoaddressrequest.latitude = geo.latitude;
        geoaddressrequest.longitude = geo.longitude;
        return geoaddressrequest;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Written as two nested Parcelables, token first.
        parcel.writeParcelable(accessToken, i);
        parcel.writeParcelable(geo, i);
    }

    public AccessToken accessToken;
    public Geo geo;
    public static final android.os.Parcelable.Creator CREATOR;

    static 
    {
        CREATOR = new GetGeoDataCreator();
    }
}
