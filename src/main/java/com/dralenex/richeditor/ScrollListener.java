/*
 * Empty interface; LinedEditText only stores its listener and checks it for null.
 */
package com.dralenex.richeditor;

public abstract interface ScrollListener {
}
