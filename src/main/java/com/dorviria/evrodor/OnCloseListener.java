/*
 * Callback with no arguments, invoked when something closes.
 */
package com.dorviria.evrodor;

public interface OnCloseListener {
    void onClose();
}
