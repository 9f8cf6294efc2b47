/*
 * Style span built with style 0, which is Typeface.NORMAL; only subclasses and same-package code
 * construct it.
 */
package com.dralenex.richeditetext;

import android.text.style.StyleSpan;

public class TextStyleSpan extends StyleSpan{
	protected TextStyleSpan(){
		super(0);
	}


}
