package com.jalnenia.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import app.weibo.post.StatusUpdateRequest;
import com.jalnenia.sharecore.AsyncRequest;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Visible;
import social.enums.VisibilityType;

/**
 * Parcelable post payload. writeToParcel's field order must match the read order in
 * PostTextDataCreator.createFromParcel exactly.
 */
public class PostTextData  implements Parcelable
{
	public PostTextData()
	{
		this.m_visible = 0;
		this.m_list_id = 0L;
		this.m_lat = 0.f;
		this.m_long = 0.f;
		this.m_annotations = null;
		this.m_rip = null;
		// Defaults are visibility 0, list id 0 and coordinates 0,0. Annotations and rip stay null
		// until set.
		this.m_access_token = new AccessToken(null);
	}

	public AccessToken m_access_token;
	public String m_status;
	public int m_visible;
	public Long m_list_id;
	public float m_lat;
	public float m_long;
	public String m_annotations;
	public String m_rip;

	public final Constants m_getConstants()
	{
		return m_access_token.constants;
	}

	// Out-of-range coordinates are reset to 0
	public final void m_setGeo(Geo geo)
	{
		if(geo != null)
		{
			try
			{
				// A conversion failure is swallowed by the empty catch. If latitude converts and
				// longitude throws, the new m_lat is kept with no range check, and m_long keeps
				// its old value.
				m_lat = Float.valueOf(geo.latitude);
				m_long = Float.valueOf(geo.longitude);
				// Example: latitude 95 is reset to 0, and longitude -181 is reset to 0.
				if(m_lat > 90 || m_lat < -90)
				{
					m_lat = 0;
				}
				if(m_long > 180 || m_long < -180)
				{
					m_long = 0;
				}
			}catch(Exception ex)
			{

			}
		}
	}

	public final void m_setVisible(Visible visible)
	{
		// m_list_id is only replaced for list visibility. Any other type keeps the previous list
		// id.
		if (visible.type == VisibilityType.tpye_to_list.getValue())
		{
			this.m_list_id = visible.listId;
		}
		m_visible = visible.type;
	}

	public final AsyncRequest createRequest()
	{
		StatusUpdateRequest postReq = new StatusUpdateRequest();
		postReq.setPostText(this);
		return postReq;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PostTextData [m_access_token=");
		builder.append(m_access_token);
		builder.append(", m_status=");
		builder.append(m_status);
		builder.append(", m_visible=");
		builder.append(m_visible);
		builder.append(", m_list_id=");
		builder.append(m_list_id);
		builder.append(", m_lat=");
		builder.append(m_lat);
		builder.append(", m_long=");
		builder.append(m_long);
		builder.append(", m_annotations=");
		builder.append(m_annotations);
		builder.append(", m_rip=");
		builder.append(m_rip);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(m_access_token, flags);
		dest.writeString(this.m_status);
		dest.writeInt(this.m_visible);
		dest.writeLong(this.m_list_id);
		dest.writeFloat(this.m_lat);
		dest.writeFloat(this.m_long);
		dest.writeString(this.m_annotations);
		dest.writeString(this.m_rip);
	}

	public static final Parcelable.Creator CREATOR = new PostTextDataCreator();
}
