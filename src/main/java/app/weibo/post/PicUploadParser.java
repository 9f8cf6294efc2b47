/*
 * Parses the reply to a status-with-image post. When the reply has an original picture URL, it
 * records the local file in the image cache, with the file's SHA-1 and the picture id, before
 * returning the Status.
 */
package app.weibo.post;

import android.text.TextUtils;

import com.jalnenia.sharebean.LoccalImageBean;
import com.jalnenia.sharecore.ResponseDataParser;
import com.jalnenia.shareresdata.SingleImageBean;
import com.jalnenia.shareresdata.Status;

import app.db.DatabaseManager;
import app.image.ImageFileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PicUploadParser implements ResponseDataParser {
	final PicUploadRequest request;
	
	public PicUploadParser(PicUploadRequest request) {
		this.request = request;
	}

	@Override
	public final Object parseResponse(String response) {
		Status statusObj = new Status(response);
		
		if(!TextUtils.isEmpty(statusObj.originalPic)){
			SingleImageBean single = new SingleImageBean();
			single.bmiddlePic = statusObj.bmiddlePic;
			single.originalPic = statusObj.originalPic;
			single.thumbnailPic = statusObj.thumbnailPic;
			
	        // Group 1 is the last path segment without its extension: .../abc123.jpg gives abc123.
	        // Only lowercase png, gif, jpg or jpeg endings match; any other URL caches nothing.
	        Pattern pattern = Pattern.compile(".+\\/(.+)\\.(?:png|gif|jpg|jpeg)");
	        Matcher matcher = pattern.matcher(statusObj.originalPic);
	        if(matcher.matches()){
	        	String id = matcher.group(1);
	        	if(!TextUtils.isEmpty(id)){
        			single.picId = id;
        			final LoccalImageBean local = new LoccalImageBean(single, request.imagePath);
        			local.imgFileHash = ImageFileUtils.getFileSha1(request.imagePath);
        			
        			/*store cache*/
        			DatabaseManager.getInstance(request.context).saveLocalImage(local);
	        	}
	        }
		}
		// The result is a fresh parse of the response and does not depend on the caching above.
		return new Status(response);
	}
}
