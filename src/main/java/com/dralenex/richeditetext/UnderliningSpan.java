/*
 * Underline span type that keeps UnderlineSpan's behavior unchanged.
 */
package com.dralenex.richeditetext;

import android.text.style.UnderlineSpan;

public class UnderliningSpan extends UnderlineSpan{

}
