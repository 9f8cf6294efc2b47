/*
 * Pairs a PostTextData with a picture path. It exposes the text record's token and Constants,
 * turns itself into a PicUploadRequest, and writes both parts to a Parcel.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.PicUploadRequest;
import com.jalnenia.sharecore.AsyncRequest;

public class PostImageData
    implements Parcelable
{

    public PostImageData()
    {
        // The text record exists from construction on, so PostData's accessors can reach through
        // it.
        textData = new PostTextData();
    }

    public final Constants getConstants()
    {
        return textData.getConstants();
    }

    public final AccessToken getAccessToken()
    {
        return textData.accessToken;
    }

    public final AsyncRequest toRequest()
    {
        PicUploadRequest picuploadrequest = new PicUploadRequest();
        // The request receives this object itself.
        picuploadrequest.setData(this);
        return picuploadrequest;
    }

    public int describeContents()
    {
        return 0;
    }

    public String toString()
    {
        return (new StringBuilder("PostImageData [m_post_text_data=")).append(textData).append(", m_pic=").append(picture).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Text record first, then the picture path.
        parcel.writeParcelable(textData, i);
        parcel.writeString(picture);
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public PostTextData textData;
    public String picture;

    static 
    {
        CREATOR = new PostImageDataCreator();
    }
}
