/*
 * A saved note: display settings, text content, created and modified timestamps, and a title that
 * serves as its list name, sent through a Parcel. The two-argument constructor derives the title
 * from the content and replaces a null params with defaults. The empty constructor only stamps the
 * times and uses the time as the title. NotesDraftCreator reads back the five fields writeToParcel
 * writes, in the same order.
 */
package com.dralenex.richeditor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.listdialog.NamedItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotesDraft implements Parcelable,NamedItem {

	public static final Parcelable.Creator CREATOR = new NotesDraftCreator();
	public LinedEditeParams params;
	public long createdTime;
	public long modifiedTime;
	public String title;
	public String content;
	public String tag;
	public String extra;

	@Override
	public final String getName() {

		return title;
	}
	public NotesDraft() {
		createdTime = System.currentTimeMillis();
		modifiedTime = createdTime;
		title = String.valueOf(createdTime);
	}

	public NotesDraft(LinedEditeParams params, String content) {
		super();
		this.params = params;
		this.content = content;
		createdTime = System.currentTimeMillis();
		modifiedTime = createdTime;
		title = String.valueOf(createdTime);

		if (null == params) {
			this.params = new LinedEditeParams();
		}
		// The title comes from the first run that starts with a non-space character and ends at a
		// newline, trimmed. With no such run, content shorter than 35 characters is used whole;
		// otherwise its first 35 characters are used, trimmed. For example, "Shopping list\nmilk"
		// gives "Shopping list".
		if (!TextUtils.isEmpty(content)) {
			String firstLine = "";
			if (!TextUtils.isEmpty(content)) {
				Matcher matcher = Pattern.compile("\\S.+\\n").matcher(content);
				if (matcher.find()) {
					firstLine =  matcher.group();
					if (!TextUtils.isEmpty(firstLine)) {
						firstLine =  firstLine.trim();
					}
				}else{
					if (this.content.length() < 35) {
						title = this.content;
					} else {
						title =  this.content.substring(0, 35).trim();
					}
				}
			}
			if (!TextUtils.isEmpty(firstLine)) {
				title = firstLine;
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(params, flags);
		dest.writeLong(createdTime);
		dest.writeLong(modifiedTime);
		dest.writeString(title);
		dest.writeString(content);
	}

}
