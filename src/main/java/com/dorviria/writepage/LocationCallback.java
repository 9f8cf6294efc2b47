/*
 * Drives the location row through a lookup. Start hides the geo text and sets a preset panel text,
 * an error appends its code to the label, and fresh or cached results store, show and save the
 * geo. Every finishing path calls hideAddLayout and clears pending task 38.
 */
package com.dorviria.writepage;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.jalnenia.shareresdata.Geo;

import app.imageload.LocationLoadListener;

final class LocationCallback implements LocationLoadListener {
	
	/**
	 * external class
	 */
	final EditPage page;

	private final String label;

	LocationCallback(EditPage editPage, String label) {
		page = editPage;

		this.label = label;
	}

	@Override
	public void onStart() {
		page.geoTextView.setVisibility(View.INVISIBLE);
		page.slidingPanel.setTextResId(2131165266);
		page.showAddLayout();
	}

	@Override
	public void onErrorCode(int errorInt) {
		// Example: label L with code 12 shows "L ( 12 )".
		page.slidingPanel.setText(label + " ( " + errorInt + " )");
	}

	@Override
	public void onLocation(AMapLocation location) {
		page.hideAddLayout();
		page.pendingTasks.remove(38);
		// A null result still ends the task but keeps the old geo, and the geo text stays as
		// onStart left it.
		if (location != null) {
			page.mapLocation = location;
			page.geo = new Geo(location);

			page.showGeoLabel(page.geo);
			page.saveGeo(page.geo);

			page.geoTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGeoCached(Geo geo) {
		page.hideAddLayout();
		page.pendingTasks.remove(38);
		if (geo != null) {
			page.geo = geo;

			page.showGeoLabel(page.geo);
			page.saveGeo(page.geo);

			page.geoTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure() {
		page.geoTextView.setVisibility(View.GONE);
		page.hideAddLayout();
		page.pendingTasks.remove(38);
	}
}
