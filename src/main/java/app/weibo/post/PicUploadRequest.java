/*
 * Posts a status with one image file. It reuses the text parameters of StatusUpdateRequest, adds
 * the image path, and lets PicUploadParser cache the uploaded picture.
 */
package app.weibo.post;

import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.PostImageData;
import com.jalnenia.sharebean.PostTextData;

/**
 * 发布带图片的微博
 * 
 * 
 */
public class PicUploadRequest extends StatusUpdateRequest {
	public PicUploadRequest() {
		this("");
	}
	
	public PicUploadRequest(String path) {
		// Starts with no token and an empty status; setData fills both in from PostImageData.
		this(null, "", path);
	}

	String imagePath;

	private PicUploadRequest(AccessToken accessToken, String status,
			String imagePath) {
		super(null, status);
		this.imagePath = imagePath;
	}
	
	@Override
	public void setData(Object data){
		PostImageData temp = (PostImageData)data;
		super.setData(temp.textData);
		imagePath = temp.picture;
	}
	
	@Override
	public void prepare() {
		url = "https://upload.api.weibo.com/2/statuses/upload.json";
	}

	@Override
	public void initUrl() {
		parser = new PicUploadParser(this);
	}

	@Override
	public void initHeaders() {
		super.initHeaders();
		// The path goes under pic, and formname repeats that key name.
		params.put("pic", this.imagePath);
		params.put("formname", "pic");
	}

	@Override
	public final void doRequest() {
		super.doRequest();
	}
	
	@Override
	public Object getEventOrdinals(){
		// Packs the current state back into the PostImageData shape that setData accepts, so an
		// equal request can be rebuilt from it.
		PostImageData temp = new PostImageData();
		PostTextData temp2 = (PostTextData) super.getEventOrdinals();
		temp.textData = temp2;
		temp.picture = this.imagePath;
		return temp;
	}
}
