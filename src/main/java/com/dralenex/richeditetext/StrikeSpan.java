/*
 * Strikethrough span type that keeps StrikethroughSpan's behavior unchanged.
 */
package com.dralenex.richeditetext;

import android.text.style.StrikethroughSpan;

public class StrikeSpan extends StrikethroughSpan{

}
