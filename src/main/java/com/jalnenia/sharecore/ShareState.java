/*
 * Names a share's states: ready, start, and the outcomes cancel, failed and succesed.
 */
package com.jalnenia.sharecore;

public enum ShareState {
	ready,
	start,
	cancel,
	failed,
	succesed
}
