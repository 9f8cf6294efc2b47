/*
 * Tracks a transfer's progress against its maximum and formats it as text, such as a bold
 * percentage and a "done kb/total kb, percent" line. It can be written to a Parcel along with
 * extra counters.
 */
package com.jalnenia.sharecore;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.text.NumberFormat;

public class IProgressValue implements Parcelable {
	public float progress;
	public float max;
	public int unitSize = 1;
	public int unitCount = 1;
	public int step;
	public int tick;
	public int total;
	public int count;
	private String progressPattern;
	private NumberFormat percentFormat;

	public IProgressValue() {
		this(0f, 0f);
	}

	public IProgressValue(float progress, float max) {
		this.progress = progress;
		this.max = max;
		progressPattern = "%.2fkb/%.2fkb,%s";
		// With no fraction digits, a ratio of 0.256 formats as "26%".
		percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumFractionDigits(0);
	}
	
	public final CharSequence getPercentText() {
		CharSequence percentStr = "";
		if (percentFormat != null) {
			// Both values are widened to double, so a max of 0 gives NaN or infinity instead of
			// throwing.
			double percent = (double) progress / (double) max;
			SpannableString tmp = new SpannableString(
					percentFormat.format(percent));
			// The bold span covers the whole percent string.
			tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
					tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			percentStr = tmp;
		}
		return percentStr;
	}
	
	public final String getProgressText() {
		String text = "";
		if (progressPattern != null) {
			// With progress 512 and max 1024 in an English locale, this gives
			// "512.00kb/1024.00kb,50%". The %s conversion calls toString on the percent text, so
			// the bold span is dropped.
			text = String.format(progressPattern, progress, max,
					getPercentText());
		}
		return text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String toString() {
		return "IProgressValue [progress=" + progress + ", max=" + max + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the two floats and six ints are written, in this order. The pattern and the number
		// formatter are not written.
		dest.writeFloat(progress);
		dest.writeFloat(max);
		dest.writeInt(unitSize);
		dest.writeInt(unitCount);
		dest.writeInt(step);
		dest.writeInt(tick);
		dest.writeInt(total);
		dest.writeInt(count);
	}

	public static final Parcelable.Creator CREATOR = new ProgressValueCreator();
}
