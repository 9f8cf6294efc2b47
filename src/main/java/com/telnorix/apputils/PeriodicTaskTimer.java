/*
 * Runs one timer task on a background Timer and passes each firing to the listener on the main
 * thread through a Handler. The task and the timer are made once per instance, so java.util.Timer
 * lets only one schedule call succeed. cancelTimer stops both.
 */
package com.telnorix.apputils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public final class PeriodicTaskTimer {
	private TimerTask task;
	private Timer timer;

	public PeriodicTaskTimer(OnTimeoutListener timeoutListener) {
		Handler handler = new Handler(Looper.getMainLooper(), new TimerMessageCallback(this, timeoutListener));
		task = new HandlerTimerTask(this, handler);
		// The timer thread is named after the class's simple name plus the creation time in
		// milliseconds.
		timer = new Timer(new StringBuilder(String.valueOf(getClass().getSimpleName())).append(System.currentTimeMillis()).toString());
	}

	public final void scheduleInFiveMinutes() {
		// 300,000 ms is five minutes, one run only.
		this.timer.schedule(this.task, 300000L);
	}
	
	public final void scheduleAfterDelay(int delay) {
		this.timer.schedule(this.task, delay);
	}

	public final void schedulePeriodically(int delay, int period) {
		this.timer.schedule(this.task, delay, period);
	}

	public final void scheduleEverySecond() {
		// Runs at once, then every 1,000 ms until cancelled.
		this.timer.schedule(this.task, 0L, 1000L);
	}

	public final void cancelTimer() {
		this.timer.cancel();
		this.task.cancel();
	}
}
