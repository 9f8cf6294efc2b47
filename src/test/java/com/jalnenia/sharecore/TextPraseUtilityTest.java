package com.jalnenia.sharecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import org.robolectric.RuntimeEnvironment;

import app.emotion.EmotionBean;
import app.emotion.EmotionManager;
import com.telnorix.apputils.ResourceReader;
import emotionlist.EmotionListLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Emotion phrases to image spans, and link marking, as the editor shows its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextPraseUtilityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String spanned(SpannableString s, Class<?> type) {
		StringBuilder sb = new StringBuilder();
		for (Object span : s.getSpans(0, s.length(), type)) {
			sb.append(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span))).append('|');
		}
		return sb.toString();
	}

	@Test
	public void knownPhrasesBecomeImagesAndLinksAreMarked() {
		SpannableString s = TextPraseUtility.addLinks(context,
				"[爱你]x[亲亲] [没有这个] @小明 看 #话题# http://example.com/a");
		assertEquals("[爱你]|[亲亲]|", spanned(s, ImageSpan.class));
		assertEquals("@小明|#话题#|http://example.com/a|", spanned(s, ForegroundColorSpan.class));
		assertEquals("", TextPraseUtility.addLinks(context, null).toString());
	}

	@Test
	public void everyListedEmotionResolvesToItsDrawable() {
		List emotions = EmotionListLoader.parseEmotions(ResourceReader.readRawResourceText(context));
		assertEquals(128, emotions.size());
		for (Object o : emotions) {
			EmotionBean bean = (EmotionBean) o;
			String name = EmotionManager.resourceName(EmotionManager.getPhraseText(bean));
			assertEquals(bean.phrase, "emotions_" + bean.value, name);
			assertNotEquals(name, 0, context.getResources().getIdentifier(name, "drawable",
					context.getPackageName()));
		}
		assertTrue(EmotionListLoader.parseEmotions(null).isEmpty());
	}
}
