package com.jalnenia.sharecore;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;

import app.emotion.EmotionManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the shown form of a post text: @names, #topics# and web addresses get the link colour,
 * and each [phrase] that names a known emotion is drawn as that emotion's image. It touches no
 * view, so it may run off the UI thread.
 */
public final class TextPraseUtility {

	private static final int LINK_COLOR = 0xff1e88e5;

	private static final Pattern MENTION = Pattern.compile("@[\\w\\u4e00-\\u9fa5\\-]+");

	private static final Pattern TOPIC = Pattern.compile("#[^#]+#");

	private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * Null text is taken as empty.
	 */
	public static SpannableString addLinks(Context context, String text) {
		SpannableString span = new SpannableString(text == null ? "" : text);
		markLinks(span, MENTION);
		markLinks(span, TOPIC);
		markLinks(span, Patterns.WEB_URL);
		Matcher matcher = EMOTION.matcher(span);
		while (matcher.find()) {
			String name = EmotionManager.resourceName(matcher.group());
			int resId = name == null ? 0 : context.getResources().getIdentifier(name,
					"drawable", context.getPackageName());
			if (resId != 0) {
				span.setSpan(new ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM),
						matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	private static void markLinks(SpannableString span, Pattern pattern) {
		Matcher matcher = pattern.matcher(span);
		while (matcher.find()) {
			span.setSpan(new ForegroundColorSpan(LINK_COLOR), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
