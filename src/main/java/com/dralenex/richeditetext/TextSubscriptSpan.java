/*
 * Subscript span type that keeps SubscriptSpan's behavior unchanged.
 */
package com.dralenex.richeditetext;

import android.text.style.SubscriptSpan;

public class TextSubscriptSpan extends SubscriptSpan{

}
