/*
 * Handler callback for the scheduler's main-looper handler; it reads each message's code, takes no
 * action and reports every message as handled.
 */
package com.dorviria.evrodor;

import android.os.Handler;
import android.os.Message;

final class MainHandlerCallback implements Handler.Callback {
	final TaskScheduler scheduler;
	
	MainHandlerCallback(final TaskScheduler scheduler){
		this.scheduler=scheduler;
	}
	
	@Override public final boolean handleMessage(final Message msg){
		final int what=msg.what;
		return true;
	}
}
