/*
 * Stores outgoing posts in PostDataTable. Nested image data, text data, access token and app
 * constants are flattened into one row on write and rebuilt into objects on read. Token and app
 * credential strings pass through ScreenUtils.encodeWithFingerprint on write and
 * decodeWithFingerprint on read, both with the table name as the first argument, so the two sides
 * must stay paired. The public selection, set by setNotSentSelection or setSendFailedSelection,
 * becomes the extra filter through extraWhere, and orderColumn sorts rows by creation time.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.util.StringHelper;
import com.telnorix.apputils.ScreenUtils;
import com.jalnenia.sharebean.AccessToken;
import com.jalnenia.sharebean.Constants;
import com.jalnenia.sharebean.PostData;
import com.jalnenia.sharebean.PostSendState;
import com.jalnenia.sharebean.PostTextData;
import social.enums.OauthType;
import social.enums.PostType;

/**
 * 微博发布草稿
 *
 */
public final class PostDataDao extends BaseDao {

    /**
     * Null until one of the selection setters runs; the last setter called wins.
     */
    public String selection;

    public PostDataDao(Context context) {
    	this(context,"PostDataTable", "evrodor");
    }
	private PostDataDao(Context context,String tableName, String dbName) {
		super(context, tableName, dbName);
		// This definition repeats the one in AppDatabaseHelper, so both must list the same columns
		// as toValues and fromCursor.
		this.createTableName="PostDataTable";
		this.createSql = "CREATE TABLE IF NOT EXISTS PostDataTable("
				//post data
				+ "m_post_id text primary key,"
				+ "m_create_time text,"
				+ "m_post_time text,"//post time
				+ "m_post_type text,"//PostType
				+ "m_isTimer text,"//1,定时;0,即时
				+ "m_sendstate integer,"//PostSendState
				+ "m_postfailed_errcode text,"//postfailed err code
				+ "m_postfailed_errmsg text,"//postfailed err msg
				// image data
				// image text data
				// text data
				+ "m_status text,"//内容
				+ "m_pic text,"//图片
				+ "m_pic_urls text,"//StringHelper.arrayToString(multi images paths)
				+ "m_visible text,"//微博的可见性
				+ "m_list_id text,"//分组ID
				+ "m_lat text,"//纬度
				+ "m_long text,"//经度
				+ "m_annotations text,"//元数据
				+ "m_rip text,"//用户真实IP
				//AccessToken
				+ "m_access_token text,"//授权码
				+ "m_expires_in text,"//过期时间 expire time
				+ "m_remind_in text,"//auth expire remind
				+ "m_uid text,"//用户id
				+ "m_bind_time text,"//用户授权时间
				//Constants
				+ "m_app_name text,"//应用名称
				+ "m_app_key text,"
				+ "m_app_secret text,"//应用私钥
				+ "m_redirect_uri text,"//授权回调
				+ "m_auth_type integer)";//授权类型

	}

	@Override
	public String buildWhere(String where) {
		return null;
	}

	@Override
	public ContentValues toValues(Object t) {
        PostData postData= (PostData) t;
        final ContentValues values = new ContentValues();
        //acounttoken
        AccessToken accessToken= postData.imageData.textData.accessToken;
        // The table name is passed as the first argument here and in fromCursor; changing it on
        // one side only leaves stored values undecodable.
        values.put("m_access_token", ScreenUtils.encodeWithFingerprint("PostDataTable", accessToken.accessToken));
        values.put("m_expires_in", accessToken.expiresIn);
        values.put("m_remind_in", accessToken.remindIn);
        values.put("m_uid", accessToken.uid);
        values.put("m_bind_time", accessToken.bindTime);
        //constants
        values.put("m_app_name", ScreenUtils.encodeWithFingerprint("PostDataTable", accessToken.constants.appName));
        values.put("m_app_key", ScreenUtils.encodeWithFingerprint("PostDataTable", accessToken.constants.appKey));
        values.put("m_app_secret",ScreenUtils.encodeWithFingerprint("PostDataTable", accessToken.constants.appSecret));
        values.put("m_redirect_uri",ScreenUtils.encodeWithFingerprint("PostDataTable", accessToken.constants.redirectUri));
        // Enums are stored as their int value and mapped back with fromValue on read.
        values.put("m_auth_type", accessToken.constants.authType.getValue());
        //image text status
        PostTextData textdatapost= postData.imageData.textData;
        values.put("m_status", textdatapost.status);
        values.put("m_visible", textdatapost.visible);
        values.put("m_list_id", textdatapost.listId);
        values.put("m_lat", textdatapost.latitude);
        values.put("m_long", textdatapost.longitude);
        values.put("m_annotations", textdatapost.annotations);
        values.put("m_rip", textdatapost.rip);
        //image
        values.put("m_pic", postData.imageData.picture);
        //post
        values.put("m_create_time", postData.createTime);
        values.put("m_post_time", postData.postTime);
        values.put("m_post_id", postData.postId);
        values.put("m_post_type", postData.postType.getValue());
        // The boolean is stored as 1 or 0; fromCursor treats only 1 as true.
        values.put("m_isTimer", postData.isTimer ? 1 : 0);
        values.put("m_sendstate", postData.sendState.getValue());
        values.put("m_postfailed_errcode", postData.failedErrCode);
        values.put("m_postfailed_errmsg", postData.failedErrMsg);
        // The image paths are joined into one string; fromCursor splits them with
        // StringHelper.parseDecodedArray.
        values.put("m_pic_urls", StringHelper.arrayToString(postData.imagePaths));
		return values;

	}

	@Override
	public String buildWhere(Object t) {
		PostData item=(PostData) t;
		// Matches the row by post id, the table's primary key.
		String where = "m_post_id" + " = '" + item.postId + "'";
		return where;
	}

	@Override
	public Object fromCursor(Cursor c) {
        PostData postData = new PostData();
        //AccessToken
        Constants constants=new Constants();
        AccessToken accessToken = new AccessToken(constants);
        accessToken.accessToken = ScreenUtils.decodeWithFingerprint("PostDataTable", c.getString(c.getColumnIndex("m_access_token")));
        // Columns declared text are read with getLong, getInt and getFloat; SQLite converts
        // numeric text, so "3600" reads back as 3600.
        accessToken.expiresIn = c.getLong(c.getColumnIndex("m_expires_in"));
        accessToken.remindIn = c.getLong(c.getColumnIndex("m_remind_in"));
        accessToken.uid = c.getString(c.getColumnIndex("m_uid"));
        accessToken.bindTime = c.getLong(c.getColumnIndex("m_bind_time"));
        //constants
        accessToken.constants.appName = ScreenUtils.decodeWithFingerprint("PostDataTable", c.getString(c.getColumnIndex("m_app_name")));
        accessToken.constants.appKey = ScreenUtils.decodeWithFingerprint("PostDataTable", c.getString(c.getColumnIndex("m_app_key")));
        accessToken.constants.appSecret = ScreenUtils.decodeWithFingerprint("PostDataTable", c.getString(c.getColumnIndex("m_app_secret")));
        accessToken.constants.redirectUri = ScreenUtils.decodeWithFingerprint("PostDataTable", c.getString(c.getColumnIndex("m_redirect_uri")));
        accessToken.constants.authType = OauthType.fromValue(c.getInt(c.getColumnIndex("m_auth_type")));
        //image text status
        postData.imageData.textData.accessToken=accessToken;
        postData.imageData.textData.status = c.getString(c.getColumnIndex("m_status"));
        postData.imageData.textData.visible = c.getInt(c.getColumnIndex("m_visible"));
        postData.imageData.textData.listId = c.getLong(c.getColumnIndex("m_list_id"));
        postData.imageData.textData.latitude = c.getFloat(c.getColumnIndex("m_lat"));
        postData.imageData.textData.longitude = c.getFloat(c.getColumnIndex("m_long"));
        postData.imageData.textData.annotations = c.getString(c.getColumnIndex("m_annotations"));
        postData.imageData.textData.rip = c.getString(c.getColumnIndex("m_rip"));
        //image
        postData.imageData.picture = c.getString(c.getColumnIndex("m_pic"));
        //post
        postData.createTime = c.getLong(c.getColumnIndex("m_create_time"));
        postData.postTime = c.getLong(c.getColumnIndex("m_post_time"));
        // The post id, stored in a text key column, is read back as an int.
        postData.postId = c.getInt(c.getColumnIndex("m_post_id"));
        postData.postType = PostType.fromValue(c.getInt(c.getColumnIndex("m_post_type")));
        postData.isTimer = (c.getInt(c.getColumnIndex("m_isTimer")) == 1);
        postData.sendState = PostSendState.fromValue(c.getInt(c.getColumnIndex("m_sendstate")));
        postData.failedErrCode = c.getString(c.getColumnIndex("m_postfailed_errcode"));
        postData.failedErrMsg = c.getString(c.getColumnIndex("m_postfailed_errmsg"));
        final String pic_urls = c.getString(c.getColumnIndex("m_pic_urls"));
        // A null or empty column leaves imagePaths as a new PostData has it.
        if (!TextUtils.isEmpty(pic_urls)) {
            postData.imagePaths = StringHelper.parseDecodedArray(pic_urls);
        }
		return postData;
	}

	@Override
	public String extraWhere() {
		return selection;
	}
	
    public void setNotSentSelection() {
		// The value is quoted, but the column has INTEGER affinity, so SQLite compares it as a
		// number. Example: a value of 0 gives m_sendstate = '0', which matches rows storing 0.
		selection = "m_sendstate" + " = '" + PostSendState.notsend.getValue() + "'";
	}

	public void setSendFailedSelection() {
		selection = "m_sendstate" + " = '" + PostSendState.sendfailed.getValue() + "'";
	}
	@Override
	public String orderColumn() {
		// Rows are ordered by m_create_time.
		return "m_create_time";
	}

}
