/*
 * Superscript span type that keeps SuperscriptSpan's behavior unchanged.
 */
package com.dralenex.richeditetext;

import android.text.style.SuperscriptSpan;

public class TextSuperscriptSpan extends SuperscriptSpan{

}
