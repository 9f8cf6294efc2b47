/*
 * Holds the compose screen's draft state and writes picture choices to SharedPreferences, each
 * save committing its own editor. savePics keeps a copy of the array, stores it as one string
 * under pref_key_pics and saves the first picture through savePic. An empty or null array clears
 * pics and picsText and stores an empty string, and only the non-empty branch writes pref_key_pic.
 */
package com.dorviria.writepage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.StringHelper;

import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.Visible;

public final class PublishPrefs {
	
	public String text;
	
	public String lastPostText;
	
	// 图片可选单项
	public String pic;
	
	// 图片可选项，多张图片
	public String[] pics;
	
	public String picsText;
	
	public Visible visible;
	
	public Geo geo;
	
	public boolean showAddLayout;
	
	public boolean enterKeySend;
	
	public boolean continuousSend;
	
	public SharedPreferences prefs;
	
	public PublishPrefs(SharedPreferences prefs) {
		this.prefs = prefs;
		this.visible = new Visible();
		this.geo = new Geo();
	}
	
	public final void savePic(String pic) {
		// Null or empty input becomes "", so the key always holds a string.
		if (TextUtils.isEmpty(pic)) pic = "";
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pref_key_pic", pic);
		editor.commit();
	}
	
	public final void savePics(String[] newPics) {
		String picString = "";
		if (newPics != null && newPics.length > 0) {
			pics = newPics.clone();
			picString = StringHelper.arrayToString(pics);
			savePic(pics[0]);
		} else {
			pics = null;
			picsText = "";
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pref_key_pics", picString);
		editor.commit();
	}
}
