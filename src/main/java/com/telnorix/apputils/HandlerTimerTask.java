/*
 * Timer task that posts message 11 to its handler each time it runs, moving the work from the
 * timer thread to the handler's thread.
 */
package com.telnorix.apputils;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {
	final PeriodicTaskTimer owner;
	private final Handler handler;

	public HandlerTimerTask(PeriodicTaskTimer ownerIn, Handler handlerIn) {
		owner = ownerIn;
		handler = handlerIn;
	}

	@Override
	public final void run() {
		handler.obtainMessage(11).sendToTarget();
	}
}
