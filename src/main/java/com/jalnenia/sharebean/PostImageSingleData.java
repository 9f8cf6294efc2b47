/*
 * Wraps one PostImageData for a single-image upload: toRequest hands this wrapper to a
 * SingleImageUploadRequest, and writeToParcel writes the wrapped data as a nested Parcelable.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.SingleImageUploadRequest;
import com.jalnenia.sharecore.AsyncRequest;

public class PostImageSingleData
    implements Parcelable
{

    public PostImageSingleData()
    {
        imageData = new PostImageData();
    }

    /**
     * Keeps the given reference, so the wrapper and the caller share one PostImageData.
     */
    public PostImageSingleData(PostImageData postimagedata)
    {
        imageData = postimagedata;
    }

    public final AsyncRequest toRequest()
    {
        SingleImageUploadRequest singleimageuploadrequest = new SingleImageUploadRequest();
        singleimageuploadrequest.setData(this);
        return singleimageuploadrequest;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(imageData, i);
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public PostImageData imageData;

    static 
    {
        CREATOR = new PostImageSingleDataCreator();
    }
}
