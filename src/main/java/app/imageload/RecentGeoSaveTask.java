/*
 * Runs on its own thread. It wraps the located AMapLocation in a Geo and a RecentlyGeo and saves
 * it as the most recent location through DatabaseManager. It then posts the original AMapLocation
 * to the loader's handler as message 18. Because the post follows the save, listeners hear of the
 * location only after it has been written.
 */
package app.imageload;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.RecentlyGeo;

import app.db.DatabaseManager;

final class RecentGeoSaveTask implements Runnable {
	private final AMapLocation location;
	final LocationResultHandler owner;

	RecentGeoSaveTask(LocationResultHandler locationResultHandler,
			AMapLocation paramAMapLocation) {
		this.owner = locationResultHandler;
		this.location = paramAMapLocation;
	}

	@Override
	public final void run() {
		Geo geo = new Geo(this.location);
		RecentlyGeo recentlyGeo = new RecentlyGeo(geo);

		DatabaseManager.getInstance(this.owner.owner.context).saveRecentGeo(
				recentlyGeo);
		Message.obtain(this.owner.owner.handler, 18, this.location)
				.sendToTarget();
	}
}
