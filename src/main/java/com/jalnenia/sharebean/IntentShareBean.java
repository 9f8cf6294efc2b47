/*
 * Writes its text and single image path as strings, then the image path array as a count followed
 * by each entry, for CREATOR to rebuild.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable text, image path and image paths for sharing.
 */
public class IntentShareBean
    implements Parcelable
{

    public IntentShareBean()
    {
    }

    /**
     * The array reference is kept as given, not copied.
     */
    public IntentShareBean(String s, String s1, String s2[])
    {
        text = s;
        imagePath = s1;
        imagePaths = s2;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(text);
        parcel.writeString(imagePath);
        // Null and empty arrays both write only a count of 0.
        if(imagePaths != null)
        {
            int j = imagePaths.length;
            parcel.writeInt(j);
            if(j > 0)
            {
                String astring[] = imagePaths;
                j = astring.length;
                // i, the flags argument, is reused as the loop index once its value is no longer
                // needed.
                for(i = 0; i < j; i++)
                    parcel.writeString(astring[i]);
            }
        } else
        {
            parcel.writeInt(0);
        }
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public String imagePaths[];
    public String text;
    public String imagePath;

    static 
    {
        CREATOR = new IntentShareBeanCreator();
    }
}
