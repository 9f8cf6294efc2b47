/*
 * Keeps an editable post draft as flat fields: text, image, visibility type and list, location,
 * and a creation time in milliseconds. setGeo and setVisible copy a Geo or Visible into those
 * fields, and getGeo and getVisible build new objects from them, so edits to a returned object
 * never reach the draft. Equality and hashing cover the text, image, location and visibility
 * fields but not the creation time, extra data or image list. writeToParcel flattens every field
 * for CREATOR.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Visible;

public class EditPostDraft
    implements Parcelable
{

    public EditPostDraft()
    {
        createTime = System.currentTimeMillis();
    }

    public final Geo getGeo()
    {
        // Builds a fresh Geo on each call, filled from the stored fields even when they are null.
        Geo geo1 = new Geo();
        geo1.longitude = longitude;
        geo1.latitude = latitude;
        geo1.address = address;
        return geo1;
    }

    public final void setGeo(Geo geo1)
    {
        // A null argument leaves the current values in place rather than clearing them.
        if(geo1 != null)
        {
            longitude = geo1.longitude;
            latitude = geo1.latitude;
            address = geo1.address;
        }
    }

    public final void setVisible(Visible visible)
    {
        if(visible != null)
        {
            // The Visible's label is stored as listIdName.
            type = visible.type;
            listId = visible.listId;
            listIdName = visible.label;
        }
    }

    public final Visible getVisible()
    {
        Visible visible = new Visible();
        visible.type = type;
        visible.listId = listId;
        visible.label = listIdName;
        return visible;
    }

    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        if(getClass() != obj.getClass())
            return false;
        EditPostDraft draft = (EditPostDraft)obj;
        // Fields are compared in this order: configText, imagePic, address, latitude, listId,
        // listIdName, longitude, then type. A null field equals only null.
        if(configText == null)
        {
            if(draft.configText != null)
                return false;
        } else
        if(!configText.equals(draft.configText))
            return false;
        if(imagePic == null)
        {
            if(draft.imagePic != null)
                return false;
        } else
        if(!imagePic.equals(draft.imagePic))
            return false;
        if(address == null)
        {
            if(draft.address != null)
                return false;
        } else
        if(!address.equals(draft.address))
            return false;
        if(latitude == null)
        {
            if(draft.latitude != null)
                return false;
        } else
        if(!latitude.equals(draft.latitude))
            return false;
        if(listId == null)
        {
            if(draft.listId != null)
                return false;
        } else
        if(!listId.equals(draft.listId))
            return false;
        if(listIdName == null)
        {
            if(draft.listIdName != null)
                return false;
        } else
        if(!listIdName.equals(draft.listIdName))
            return false;
        if(longitude == null)
        {
            if(draft.longitude != null)
                return false;
        } else
        if(!longitude.equals(draft.longitude))
            return false;
        return type == draft.type;
    }

    public int hashCode()
    {
        int l = 0;
        int i;
        if(configText == null)
            i = 0;
        else
            i = configText.hashCode();
        // Each step adds the next field's hash, or 0 for null, and multiplies by 31. With every
        // field null, the steps give 961, then 29791, then 923521, and the later steps wrap around
        // int.
        i = (i + 31) * 31;
        int j;
        if(imagePic == null)
            j = 0;
        else
            j = imagePic.hashCode();
        j = (i + j) * 31;
        int k;
        if(address == null)
            k = 0;
        else
            k = address.hashCode();
        k = (j + k) * 31;
        if(latitude == null)
            i = 0;
        else
            i = latitude.hashCode();
        i = (k + i) * 31;
        if(listId == null)
            j = 0;
        else
            j = listId.hashCode();
        j = (i + j) * 31;
        if(listIdName == null)
            i = 0;
        else
            i = listIdName.hashCode();
        i = (j + i) * 31;
        if(longitude != null)
            l = longitude.hashCode();
        // type is added after the final multiply, without being scaled.
        return (i + l) * 31 + type;
    }

    public String toString()
    {
        return (new StringBuilder("EditPostDraft [m_create_time=")).append(createTime).append(", configText=").append(configText).append(", imagePic=").append(imagePic).append(", m_type=").append(type).append(", m_list_id=").append(listId).append(", m_list_id_name=").append(listIdName).append(", m_longitude=").append(longitude).append(", m_latitude=").append(latitude).append(", m_address=").append(address).append("]").toString();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // listId is unboxed below, so it must be set before parceling.
        parcel.writeLong(createTime);
        parcel.writeString(configText);
        parcel.writeString(imagePic);
        parcel.writeInt(type);
        parcel.writeLong(listId.longValue());
        parcel.writeString(listIdName);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
        parcel.writeString(address);
        parcel.writeString(extraData);
        // The image list goes as a count followed by each path; null and empty both write only a
        // count of 0.
        if(imageList != null)
        {
            int j = imageList.length;
            parcel.writeInt(j);
            if(j > 0)
            {
                String astring[] = imageList;
                j = astring.length;
                i = 0;
                // The flags argument is no longer needed, so i serves as the loop index.
                do
                {
                    if(i >= j)
                        break;
                    String s = astring[i];
                    parcel.writeString(s);
                    i++;
                } while(true);
            }
        } else
        {
            parcel.writeInt(0);
        }
    }

    public static final android.os.Parcelable.Creator CREATOR;
    public long createTime;
    public String configText;
    public String imagePic;
    public int type;
    public Long listId;
    public String listIdName;
    public String longitude;
    public String latitude;
    public String address;
    public String extraData;
    public String imageList[];

    static 
    {
        CREATOR = new EditPostDraftCreator();
    }
}
