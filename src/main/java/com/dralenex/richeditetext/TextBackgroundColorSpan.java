/*
 * Background color span whose protected constructor starts at color 0, a transparent ARGB value.
 */
package com.dralenex.richeditetext;

import android.text.style.BackgroundColorSpan;

public class TextBackgroundColorSpan extends BackgroundColorSpan{
	protected TextBackgroundColorSpan(){
		super(0);
	}

}
