/*
 * Receives a parsed SpannableString together with its item's key.
 */
package app.imageload;

import android.text.SpannableString;

/**
 * 链接解析接口回调<BR>
 */
public interface LinkListener {
    void onLinks(String key, SpannableString spannableStr);
}
