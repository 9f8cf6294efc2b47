/*
 * Posts a text status. It holds the text, visibility, list, location and extra fields, which
 * setData fills from PostTextData and getEventOrdinals packs back into a fresh PostTextData.
 * initHeaders adds each optional field only when it has a value.
 */
package app.weibo.post;

import android.text.TextUtils;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.PostTextData;

import social.enums.VisibilityType;

/**
 * 发送文字数据
 * 
 * 
 */
public class StatusUpdateRequest extends AuthorizedRequest {
	public StatusUpdateRequest(){
		// Leaves accessToken null; it must come from setData before initHeaders runs.
		super(null);
	}
	
	public StatusUpdateRequest(AccessToken accessToken, String status) {
		super(accessToken);
		this.text = status;
	}

	String text;
	int visible = 0;
	Long listId;
	float latitude = 0f; // 纬度
	float longitude = 0f; // 经度
	String annotations = null;
	String rip = null;
	
	public void setData(Object data){
		PostTextData temp = (PostTextData) data;
		this.accessToken = temp.accessToken;
		this.text = temp.status;
		this.visible = temp.visible;
		this.listId = temp.listId;
		this.latitude = temp.latitude;
		this.longitude = temp.longitude;
		this.annotations = temp.annotations;
		this.rip = temp.rip;
	}

	@Override
	public void prepare() {
		url = "https://api.weibo.com/2/statuses/update.json";
	}

	@Override
	public void initUrl() {
		parser = new StatusParser(this);
	}

	@Override
	public void initHeaders() {
		/* send weibo(unauthorized,use source) */
		super.initHeaders();
		// Empty or null text is sent as a single space.
		params.put("status", TextUtils.isEmpty(text) ? " " : text);
		
		if (visible != 0) {
			params.put("visible", String.valueOf(visible));
			// list_id is sent only when visibility equals the to-list value; a null listId is then
			// sent as the text null.
			if (visible == VisibilityType.tpye_to_list.getValue()){
				params.put("list_id", String.valueOf(listId));
			}
		}

		// Both coordinates must be non-zero, so a point on the equator or on the prime meridian
		// sends no location.
		if (latitude != 0 && longitude != 0) {
			params.put("lat", String.valueOf(latitude));
			params.put("long", String.valueOf(longitude));
		}

		if (!TextUtils.isEmpty(annotations)) {
			params.put("annotations", annotations);
		}

		if (!TextUtils.isEmpty(rip)) {
			params.put("rip", rip);
		}
	}
	
	public Object getEventOrdinals(){
		PostTextData temp = new PostTextData();
		temp.accessToken = this.accessToken;
		temp.status = text;
		temp.visible = this.visible;
		temp.listId = this.listId;
		temp.latitude = this.latitude;
		temp.longitude = this.longitude;
		temp.annotations = this.annotations;
		temp.rip = this.rip;
		return temp;
	}
	
}
