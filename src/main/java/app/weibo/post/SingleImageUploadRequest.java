/*
 * Sends one picture to its own upload endpoint. It reuses PicUploadRequest's parameters but
 * removes the status text, visibility and location keys, and SingleImageParser reads the reply.
 */
package app.weibo.post;

import com.jalnenia.sharebean.PostImageSingleData;

/**
 * 上传单张图片
 * 
 */
public final class SingleImageUploadRequest extends PicUploadRequest {
	public SingleImageUploadRequest() {
		this("");
	}
	
	private SingleImageUploadRequest(String path) {
		this("", path);
	}
	
	private SingleImageUploadRequest(String url, String imagePath) {
		// The url argument is passed up as PicUploadRequest's image path, and imagePath is then
		// overwritten with the real path.
		super(url);
		this.imagePath = imagePath;
	}

	@Override
	public final void setData(Object data) {
		PostImageSingleData temp = (PostImageSingleData) data;
		super.setData(temp.imageData);
		imagePath = temp.imageData.picture;
	}

	@Override
	public final void prepare() {
		url = "https://api.weibo.com/2/statuses/upload_pic.json";
	}

	@Override
	public final void initUrl() {
		parser = new SingleImageParser(this);
	}

	@Override
	public final void initHeaders() {
		super.initHeaders();
		params.remove("status");
		params.remove("visible");
		params.remove("lat");
		params.remove("long");
		params.remove("m_annotations");
		params.remove("m_rip");
	}
}
