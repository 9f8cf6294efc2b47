/*
 * Foreground color span whose protected constructor starts at color 0, a transparent ARGB value.
 */
package com.dralenex.richeditetext;

import android.text.style.ForegroundColorSpan;

public class TextForgroundColorSpan extends ForegroundColorSpan{
		protected TextForgroundColorSpan() {
			super(0);
		}

}
