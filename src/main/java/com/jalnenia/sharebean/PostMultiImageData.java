/*
 * Holds shared post data plus an array of picture paths for a multi-image upload. It becomes an
 * ImageUploadTask, or is written to a Parcel as the nested data followed by a counted path array.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.ImageUploadTask;
import com.jalnenia.sharecore.AsyncRequest;

public class PostMultiImageData
    implements Parcelable
{

    /**
     * Leaves both fields null; writeToParcel then writes a null Parcelable and a count of 0.
     */
    public PostMultiImageData()
    {
    }

    public PostMultiImageData(PostImageData postimagedata, String as[])
    {
        imageData = postimagedata;
        // Stores the caller's array itself, unlike PostData.setImagePaths, which clones its
        // argument.
        pictures = as;
    }

    public final AsyncRequest toRequest()
    {
        ImageUploadTask imageuploadtask = new ImageUploadTask();
        imageuploadtask.setData(this);
        return imageuploadtask;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(imageData, i);
        // Null and empty arrays both write only a count of 0.
        if(pictures != null)
        {
            int j = pictures.length;
            parcel.writeInt(j);
            if(j > 0)
            {
                String astring[] = pictures;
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
    public String pictures[];

    static 
    {
        CREATOR = new PostMultiImageDataCreator();
    }
}
