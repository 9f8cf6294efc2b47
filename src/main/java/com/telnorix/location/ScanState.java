/*
 * Scan progress states; waitOpen and waitClose track wifi being switched on and off for a scan.
 */
package com.telnorix.location;

public enum ScanState {
    ready,
    running,
    complete,
	waitOpen,
	waitClose
}
