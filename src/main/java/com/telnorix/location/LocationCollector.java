/*
 * Watches the gps and network location providers through two ProviderListener objects and passes
 * fixes and provider state to a single LocationCallback. start registers both listeners, reports
 * availability and then any recent cached fix; refresh does a full start the first time and
 * afterwards only re-reports the cached fix; stop unregisters both listeners. setListener must
 * come before start or refresh, since both call the listener directly.
 */
package com.telnorix.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationCollector {
    LocationCallback listener;
    
    private Context context;
    private boolean networkEnabled;
    
    private boolean available;
    private LocationManager locationManager;
    
    /**
     * Index 0 listens to gps and index 1 to network.
     */
    private ProviderListener[] providers;
    
    private boolean started;

    public LocationCollector(Context context) {
        this.locationManager = null;
        this.started = false;
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.context = context;
        this.providers = new ProviderListener[] {
            new ProviderListener(this, "gps"),
            new ProviderListener(this, "network")
        };
    }

    private boolean isNetworkEnabled() {
        return this.locationManager.isProviderEnabled("network");
    }

    private Location lastKnownLocation(String provider) {
        return this.locationManager.getLastKnownLocation(provider);
    }

    /**
     * Only an exact 0,0 latitude and longitude counts as no fix.
     */
    public static boolean isValid(Location loc) {
        return !(loc.getLatitude() == 0.0d && loc.getLongitude() == 0.0d);
    }

    // Reports a recent (under 30 s) GPS fix, else a recent network fix.
    private void reportBestLocation() {
        this.listener.onScanRequested();
        Location best = lastKnownLocation("gps");
        // A fix 30000 ms old or older is rejected: a gps fix 31 s old falls through to the network
        // provider, and if that one is also stale, null or 0,0, nothing is reported.
        if (best == null || !isValid(best) || System.currentTimeMillis() - best.getTime() >= 30000) {
            best = lastKnownLocation("network");
            if (best == null || !isValid(best) || System.currentTimeMillis() - best.getTime() >= 30000) {
                best = null;
            }
        }
        if (best != null) {
            this.listener.onLocationUpdated(best);
        }
    }

    public final void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public final void start() {
        started = true;
        
        // available is true when either provider is enabled.
        available = locationManager.isProviderEnabled("gps") | isNetworkEnabled();
        networkEnabled = isNetworkEnabled();
        listener.onGpsStateChanged(available);
        listener.onNetworkStateChanged(networkEnabled);
        if (locationManager != null) {
            try {
                // Updates come every 1000 ms with no minimum distance; a missing permission or
                // provider is ignored so the other provider can still register.
                locationManager.requestLocationUpdates("gps", 1000L, 0.0f, providers[0]);
            } catch (SecurityException | IllegalArgumentException securityException1) {

            }

            try {
                locationManager.requestLocationUpdates("network", 1000L, 0.0f, providers[1]);
            } catch (SecurityException | IllegalArgumentException securityException2) {

            }
        }
        reportBestLocation();
    }

    public final void stop() {
        if (locationManager != null) {
            for (int i = 0; i < providers.length; i++) {
                try {
                    this.locationManager.removeUpdates(this.providers[i]);
                } catch (Exception unused) {
                }
            }
        }
        this.started = false;
    }


    
    public final void stopIfStarted() {
        if (started){
        	stop();
        }
    }

    public final void refresh() {
        if (!started) {
            start();
        } else {
            reportBestLocation();
        }
    }
}
