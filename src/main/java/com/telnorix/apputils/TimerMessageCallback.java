/*
 * Handler callback that calls the listener for message 11, the code the timer task sends. It
 * reports every message as handled, including other codes.
 */
package com.telnorix.apputils;

import android.os.Handler;
import android.os.Message;

public final class TimerMessageCallback implements Handler.Callback {
	final PeriodicTaskTimer owner;
	private final OnTimeoutListener listener;

	public TimerMessageCallback(PeriodicTaskTimer ownerIn, OnTimeoutListener listenerIn) {
		owner = ownerIn;
		listener = listenerIn;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			listener.onTimeout();
			break;
		}
		return true;
	}
}
