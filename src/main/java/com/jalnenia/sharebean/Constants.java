/*
 * App credentials and redirect settings for an OAuth client, passed through a Parcel with the auth
 * type stored as its int value.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import social.enums.OauthType;

public class Constants
    implements Parcelable
{

    public Constants()
    {
    }

    /**
     * Sets the auth type to web OAuth; appName stays unset.
     */
    public Constants(String s, String s1, String s2)
    {
        appKey = s;
        appSecret = s1;
        redirectUri = s2;
        authType = OauthType.oauth_web;
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        return (new StringBuilder("Constants [m_app_key=")).append(appKey).append(", m_app_secret=").append(appSecret).append(", m_redirect_uri=").append(redirectUri).append(", m_auth_type=").append(authType).append(", m_app_name=").append(appName).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The write order differs from the field order: appName comes before the auth type. The
        // auth type is written through getValue, so authType must not be null, which it is after
        // the empty constructor.
        parcel.writeString(appKey);
        parcel.writeString(appSecret);
        parcel.writeString(redirectUri);
        parcel.writeString(appName);
        parcel.writeInt(authType.getValue());
    }

    public String appKey;
    public String appSecret;
    public String redirectUri;
    public OauthType authType;
    public String appName;
    public static final android.os.Parcelable.Creator CREATOR;

    static 
    {
        CREATOR = new ConstantsCreator();
    }
}
