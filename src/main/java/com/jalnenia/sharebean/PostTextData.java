/*
 * Holds a text post (token, status text, visibility, list id, coordinates, extra strings) and
 * carries it across a Parcel. PostTextDataCreator reads the fields back in exactly the order
 * writeToParcel emits them. setGeo and setVisible fill the post from a Geo and a Visible, and
 * createRequest wraps the post in a StatusUpdateRequest as its data.
 */
package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.StatusUpdateRequest;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Visible;
import social.enums.VisibilityType;

public class PostTextData  implements Parcelable
{
	/**
	 * The defaults are visibility code 0, list id 0, coordinates 0,0 and a fresh AccessToken, so
	 * getConstants and writeToParcel start with a token object.
	 */
	public PostTextData()
	{
		this.visible = 0;
		this.listId = 0L;
		this.latitude = 0.f;
		this.longitude = 0.f;
		this.annotations = null;
		this.rip = null;
		this.accessToken = new AccessToken(null);
	}

	public AccessToken accessToken;
	public String status;
	public int visible;
	/**
	 * Boxed, but written to and read from the parcel as a primitive long.
	 */
	public Long listId;
	public float latitude;
	public float longitude;
	public String annotations;
	public String rip;

	/**
	 * Reads the constants through the token, so accessToken must be set.
	 */
	public final Constants getConstants()
	{
		return accessToken.constants;
	}

	// Out-of-range coordinates are reset to 0
	public final void setGeo(Geo geo)
	{
		// A null geo leaves both coordinates unchanged.
		if(geo != null)
		{
			try
			{
				// A conversion failure is swallowed by the empty catch. If latitude converts and
				// longitude throws, the new latitude is kept with no range check, and longitude keeps
				// its old value.
				latitude = Float.valueOf(geo.latitude);
				longitude = Float.valueOf(geo.longitude);
				// The checks run on the parsed floats: latitude 95.5 becomes 0 while 45 stays, and
				// longitude keeps values from -180 to 180 inclusive.
				if(latitude > 90 || latitude < -90)
				{
					latitude = 0;
				}
				if(longitude > 180 || longitude < -180)
				{
					longitude = 0;
				}
			}catch(Exception ex)
			{

			}
		}
	}

	public final void setVisible(Visible visible)
	{
		// listId is only replaced for list visibility. Any other type keeps the previous list
		// id.
		if (visible.type == VisibilityType.tpye_to_list.getValue())
		{
			this.listId = visible.listId;
		}
		// The raw type code is stored for every type, list or not.
		this.visible = visible.type;
	}

	/**
	 * Each call returns a new StatusUpdateRequest built around this post.
	 */
	public final AsyncRequest createRequest()
	{
		StatusUpdateRequest postReq = new StatusUpdateRequest();
		postReq.setData(this);
		return postReq;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The labels differ from the field names; for example, listId is printed as m_list_id.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PostTextData [m_access_token=");
		builder.append(accessToken);
		builder.append(", m_status=");
		builder.append(status);
		builder.append(", m_visible=");
		builder.append(visible);
		builder.append(", m_list_id=");
		builder.append(listId);
		builder.append(", m_lat=");
		builder.append(latitude);
		builder.append(", m_long=");
		builder.append(longitude);
		builder.append(", m_annotations=");
		builder.append(annotations);
		builder.append(", m_rip=");
		builder.append(rip);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * This field order is the wire format that PostTextDataCreator reads back, so adding or
	 * reordering a field needs the same change there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(accessToken, flags);
		dest.writeString(this.status);
		dest.writeInt(this.visible);
		dest.writeLong(this.listId);
		dest.writeFloat(this.latitude);
		dest.writeFloat(this.longitude);
		dest.writeString(this.annotations);
		dest.writeString(this.rip);
	}

	/**
	 * Unparcelling finds the creator through this static CREATOR field.
	 */
	public static final Parcelable.Creator CREATOR = new PostTextDataCreator();
}
