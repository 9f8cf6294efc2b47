/*
 * Holds an OAuth access token with its expiry and reminder values, the user id and the local time
 * it was bound, alongside the app Constants it belongs to, and carries them through a Parcel via
 * CREATOR. The two-argument constructor fills the fields from a JSON response. Equality and
 * hashing rest only on the token string.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken
    implements Parcelable
{

    private AccessToken()
    {
    }

    /**
     * Package-level entry to the empty constructor; the byte argument is not used.
     */
    AccessToken(byte byte0)
    {
        this();
    }

    public AccessToken(Constants constants1)
    {
        constants = constants1;
    }

    public AccessToken(Constants constants1, String s)
    {
        constants = constants1;
        try
        {
            // Missing keys do not throw: optString gives an empty string and optLong gives 0. Only
            // malformed JSON reaches the catch, which leaves every parsed field null.
            JSONObject jsonobject = new JSONObject(s);
            accessToken = jsonobject.optString("access_token");
            expiresIn = Long.valueOf(jsonobject.optLong("expires_in"));
            remindIn = Long.valueOf(jsonobject.optLong("remind_in"));
            uid = jsonobject.optString("uid");
            // The bind time is stored in whole seconds from the device clock; for example, 12,345
            // ms becomes 12.
            bindTime = Long.valueOf(System.currentTimeMillis() / 1000L);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object obj)
    {
        boolean flag1 = true;
        boolean flag;
        if(this == obj)
        {
            flag = flag1;
        } else
        if(obj == null)
        {
            flag = false;
        } else
        if(getClass() != obj.getClass())
        {
            flag = false;
        } else
        {
            obj = (AccessToken)obj;
            // Two tokens are equal when their token strings match or both are null; constants,
            // times and uid are ignored.
            if(accessToken == null)
            {
                if(((AccessToken) (obj)).accessToken == null)
                    flag = flag1;
                else
                    flag = false;
            } else
            if(accessToken.equals(((AccessToken) (obj)).accessToken))
                flag = flag1;
            else
                flag = false;
        }
        return flag;
    }

    public int hashCode()
    {
        int i;
        if(accessToken == null)
            i = 0;
        else
            i = accessToken.hashCode();
        // Adds 31 to the token's hash so it stays consistent with equals; a null token hashes to
        // 31.
        return i + 31;
    }

    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("AccessToken [m_constants=");
        Object obj;
        if(constants == null)
            obj = null;
        else
            obj = constants.toString();
        // Null constants are appended as the text "null".
        obj = stringbuilder.append(((String) (obj))).append(", m_access_token=");
        String s;
        if(accessToken == null)
            s = null;
        else
            s = accessToken.toString();
        return ((StringBuilder) (obj)).append(s).append(", m_expires_in=").append(expiresIn).append(", m_remind_in=").append(remindIn).append(", m_bind_time=").append(bindTime).append(", m_uid=").append(uid).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Fields go in this order, and a reader must take them back in the same order. The three
        // Long fields are unboxed, so they must be set; the one-argument constructor leaves them
        // null.
        parcel.writeParcelable(constants, i);
        parcel.writeString(accessToken);
        parcel.writeLong(expiresIn.longValue());
        parcel.writeLong(remindIn.longValue());
        parcel.writeString(uid);
        parcel.writeLong(bindTime.longValue());
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public String accessToken;
    public Constants constants;
    public Long expiresIn;
    public Long remindIn;
    public String uid;
    public Long bindTime;

    static 
    {
        CREATOR = new AccessTokenCreator();
    }
}
