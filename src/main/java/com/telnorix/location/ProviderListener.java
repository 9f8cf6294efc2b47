/*
 * Receives updates from one location provider for a LocationCollector, keeps its own copy of the
 * last valid fix and an availability flag, and forwards valid fixes and provider enable or disable
 * events to the collector's listener.
 */
package com.telnorix.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class ProviderListener implements LocationListener {
    final LocationCollector owner;

    String provider;
    boolean available;
    Location lastLocation;

    public ProviderListener(LocationCollector owner, String provider) {
        this.owner = owner;

        this.available = false;
        this.provider = provider;
        // Starts with an empty Location for this provider, so set can copy into it without a null
        // check.
        this.lastLocation = new Location(this.provider);
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location loc) {
        // Fixes at exactly 0,0 are dropped without changing state or notifying the listener.
        if (LocationCollector.isValid(loc)) {
            this.lastLocation.set(loc);
            this.available = true;
            this.owner.listener.onLocationUpdated(loc);
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        if ("gps".equals(provider)) {
            this.owner.listener.onGpsStateChanged(false);
        } else if ("network".equals(provider)) {
            this.owner.listener.onNetworkStateChanged(false);
        }
        this.available = false;
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        if ("gps".equals(provider)) {
            this.owner.listener.onGpsStateChanged(true);
        } else {
            if ("network".equals(provider)) {
                this.owner.listener.onNetworkStateChanged(true);
            }
        }
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case 0:
            // Status 0 and 1, the LocationProvider out-of-service and temporarily-unavailable
            // values, clear the availability flag; any other status leaves it unchanged.
            case 1:
                this.available = false;
                return;
            default:
                return;
        }
    }

}
