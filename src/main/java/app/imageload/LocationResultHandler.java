/*
 * Receives locator results and forwards them to the loader's handler. A non-null location is saved
 * on a new thread by RecentGeoSaveTask, which then posts message 18. A null result falls back to
 * the loader's last known geo as message 19, or to failure message 17 with a new IErroValue.
 * Countdown ticks are posted as message 20 with the time in arg1.
 */
package app.imageload;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.jalnenia.sharecore.IErroValue;
import com.telnorix.location.LocatorCallback;

final class LocationResultHandler implements LocatorCallback {
	final LocationLoader owner;

	LocationResultHandler(LocationLoader locationLoader) {
		this.owner = locationLoader;
	}

	@Override
	public final void onCountdown(int time) {
		this.owner.handler.obtainMessage(20, time, -1).sendToTarget();
	}

	@Override
	public final void onLocationResult(AMapLocation location) {
		if (location != null) {
			// The thread is named with the loader's simple class name, a colon and the current
			// millisecond time. The database write stays off the calling thread.
			new Thread(new RecentGeoSaveTask(this, location),
					new StringBuilder(String.valueOf(LocationLoader.class
							.getSimpleName())).append(":")
							.append(System.currentTimeMillis()).toString())
					.start();
		} else if (this.owner.geo != null) {
			Message.obtain(this.owner.handler, 19, this.owner.geo)
					.sendToTarget();
		} else {
			IErroValue erroValue = new IErroValue();
			this.owner.handler.obtainMessage(17, erroValue).sendToTarget();
		}
	}
}
