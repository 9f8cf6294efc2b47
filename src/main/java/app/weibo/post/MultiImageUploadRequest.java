/*
 * Posts a status that refers to already uploaded pictures by id, adding a comma-joined pic_id to
 * the parent's status parameters.
 */
package app.weibo.post;

import android.text.TextUtils;

/**
 * 多张图片接口
 * 
 */
public final class MultiImageUploadRequest extends StatusUpdateRequest {
	String[] picIds;

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/statuses/upload_url_text.json";
	}

	@Override
	public final void initHeaders() {
		super.initHeaders();

		if (picIds == null || picIds.length <= 0){
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		for (String pid : picIds) {
			sb.append(pid).append(",");
		}
		// Drops the trailing comma, so ids a and b give a,b.
		sb.deleteCharAt(sb.length() - 1);
		if (!TextUtils.isEmpty(sb.toString())) {
			params.put("pic_id", sb.toString());
		}
		
	}
}
