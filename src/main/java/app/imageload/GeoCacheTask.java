/*
 * Reads the most recently stored location from the database on whatever thread runs it, and copies
 * it onto the loader even if it is stale, so later code can fall back on it. If the entry is
 * younger than the loader's timeoutSeconds, it is posted to the handler as message 19. Otherwise,
 * including when nothing is stored, a GeoCacheRetryTask is posted so that a live location request
 * starts instead.
 */
package app.imageload;

import android.os.Message;

import com.jalnenia.shareresdata.RecentlyGeo;

import app.db.DatabaseManager;

final class GeoCacheTask implements Runnable {
	final LocationLoader owner;

	GeoCacheTask(LocationLoader locationLoader) {
		this.owner = locationLoader;
	}

	@Override
	public final void run() {
		boolean inTime = false;

		RecentlyGeo recentGeo = DatabaseManager.getInstance(
				this.owner.context).getRecentGeo();
		if ((recentGeo != null) && (recentGeo.geo != null)) {
			this.owner.geo = recentGeo.geo;

			Long createTime = recentGeo.createdAt;
			Long nowTime = Long.valueOf(System.currentTimeMillis());

			// the stored location is reused while it is younger than the timeout
			Long seconds = Long.valueOf((nowTime.longValue() - createTime
					.longValue()) / 1000L);
			// Integer division drops partial seconds. Example: an entry stored 90 500 ms ago gives
			// 90 seconds. With timeoutSeconds 120 it is fresh; with 60 it triggers the retry.
			if (seconds.longValue() < this.owner.timeoutSeconds) {
				inTime = true;

				Message.obtain(this.owner.handler, 19, recentGeo.geo)
						.sendToTarget();
			}
		}

		if (!inTime)
			this.owner.handler.post(new GeoCacheRetryTask(this));
	}
}
