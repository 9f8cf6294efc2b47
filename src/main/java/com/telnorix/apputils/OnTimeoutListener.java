/*
 * Callback run on the main thread when a PeriodicTaskTimer's task fires.
 */
package com.telnorix.apputils;

public abstract interface OnTimeoutListener {
	public abstract void onTimeout();

}
