/*
 * EditText whose two-argument constructor falls back to the platform editTextStyle attribute, so
 * an instance inflated from XML is styled like a stock EditText.
 */
package com.dralenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HoLoEditText extends EditText {
	
	public HoLoEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}
	
	public HoLoEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
