/*
 * Typeface span built with a null family; only subclasses and same-package code can construct it.
 */
package com.dralenex.richeditetext;

import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {
	
	@Override
	public String getFamily() {
		return super.getFamily();
	}
	protected FontSpan() {
		super((String)null);
	}
}
