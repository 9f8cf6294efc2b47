/*
 * Describes one outgoing post. The nested PostImageData holds the picture and, through its
 * PostTextData, the status text, token, location and visibility. This object adds timing, id,
 * type, send state, failure details and extra image paths. Accessors reach through
 * imageData.textData, so they all share one text record. create() fills postType and sendState,
 * which writeToParcel dereferences. clone is shallow, so a copy shares imageData.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnorix.apputils.UniqueIdGenerator;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Visible;
import social.enums.PostType;

public class PostData
    implements Parcelable, Cloneable
{

    /**
     * Only imageData is built here; postType and sendState stay null until create() or a caller
     * sets them.
     */
    public PostData()
    {
        imageData = new PostImageData();
    }

    public static PostData create()
    {
        PostData postdata = new PostData();
        // postTime starts at the current time in milliseconds, like createTime, and can be changed
        // through setPostTime.
        postdata.createTime = System.currentTimeMillis();
        postdata.postTime = System.currentTimeMillis();
        postdata.postId = UniqueIdGenerator.nextId();
        postdata.postType = PostType.post_text;
        postdata.isTimer = false;
        postdata.sendState = PostSendState.notsend;
        return postdata;
    }

    public final Constants getConstants()
    {
        return imageData.getConstants();
    }

    public final void setAccessToken(AccessToken accesstoken)
    {
        // Writes into the nested text record, the same one getAccessToken reads back.
        imageData.textData.accessToken = accesstoken;
    }

    public final AccessToken getAccessToken()
    {
        return imageData.getAccessToken();
    }

    public final String getText()
    {
        return imageData.textData.status;
    }

    public final void setText(String s)
    {
        imageData.textData.status = s;
    }

    public final void setGeo(Geo geo)
    {
        imageData.textData.setGeo(geo);
    }

    public final void setVisible(Visible visible)
    {
        imageData.textData.setVisible(visible);
    }

    public final String getPicture()
    {
        return imageData.picture;
    }

    public final void setPicture(String s)
    {
        imageData.picture = s;
    }

    public final void setPostType(PostType posttype)
    {
        postType = posttype;
    }

    public final void setPostTime(long l)
    {
        postTime = l;
    }

    public final void setTimer(boolean flag)
    {
        isTimer = flag;
    }

    public final void setImagePaths(String as[])
    {
        // Keeps its own copy of the array, so later changes by the caller don't show here; a null
        // argument throws.
        imagePaths = (String[])as.clone();
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone copies fields only: imageData, imagePaths and the other references are
        // shared with the copy.
        return super.clone();
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        return (new StringBuilder("PostData [m_post_data=")).append(imageData).append(", m_create_time=").append(createTime).append(", m_post_time=").append(postTime).append(", m_post_id=").append(postId).append(", m_post_type=").append(postType).append(", m_isTimer=").append(isTimer).append(", m_sendstate=").append(sendState).append(", m_postfailed_errcode=").append(failedErrCode).append(", m_postfailed_errmsg=").append(failedErrMsg).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(imageData, i);
        parcel.writeLong(createTime);
        int j;
        // isTimer is written as int 1 or 0.
        if(isTimer)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeInt(postId);
        parcel.writeLong(postTime);
        // Both enums are written as their getValue ints, so both must be non-null.
        parcel.writeInt(postType.getValue());
        parcel.writeInt(sendState.getValue());
        parcel.writeString(failedErrCode);
        parcel.writeString(failedErrMsg);
        parcel.writeString(extraInfo);
        // The paths go as a counted array; null and empty both write 0.
        if(imagePaths != null)
        {
            j = imagePaths.length;
            parcel.writeInt(j);
            if(j > 0)
            {
                String astring[] = imagePaths;
                j = astring.length;
                for(i = 0; i < j; i++)
                    parcel.writeString(astring[i]);
            }
        } else
        {
            parcel.writeInt(0);
        }
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public PostImageData imageData;
    public long createTime;
    public boolean isTimer;
    public int postId;
    public long postTime;
    public PostType postType;
    public PostSendState sendState;
    public String failedErrCode;
    public String failedErrMsg;
    public String extraInfo;
    public String imagePaths[];

    static 
    {
        CREATOR = new PostDataCreator();
    }
}
