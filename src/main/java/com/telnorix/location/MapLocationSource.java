package com.telnorix.location;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.telnorix.telnorix.R;

import java.util.ArrayList;

/**
 * Owns a MapView, feeds AMap location updates into the map's my-location layer and a marker, and
 * forwards each update to callback.
 */
public final class MapLocationSource implements AMapLocationListener, LocationSource  {

    private AMap map;
    private LocationManagerProxy locationManager;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private Marker marker;
    private MapView mapView;
    private Context context;
    private LocationUpdateListener callback;

    public MapLocationSource(Context context, Bundle saveInstanceState) {
        this.context = context;
        mapView = new MapView(this.context);
        mapView.onCreate(saveInstanceState);
        if (map == null) {
            map = mapView.getMap();
            ArrayList icons = new ArrayList();
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
            icons.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
            // The six icons animate the marker in turn, and anchor 0.5, 0.5 centres the icon on
            // its position.
            marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(icons).period(50));
            MyLocationStyle style = new MyLocationStyle();
            style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
            style.strokeColor(Color.BLACK);
            // Alpha 100 of 255 gives a fill about 39 percent opaque.
            style.radiusFillColor(Color.argb(100, 0 , 0, 180));
            style.strokeWidth(0.1F);
            map.setMyLocationStyle(style);
            map.setMyLocationRotateAngle(180);
            // The source is set before my-location is enabled so that the map can call activate on
            // this object.
            map.setLocationSource(MapLocationSource.this);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public final void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Creates the location manager only once; repeated activate calls just replace the
        // listener. Updates arrive at most every 2000 ms or 10 m.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
            locationManager.requestLocationUpdates("lbs", 2000, 10, this);
        }
    }

    @Override
    public final void deactivate() {
        // A null listener makes moveMarker do nothing until activate runs again.
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // The callback receives every update with no null check, before the marker guard applies.
        if (callback != null) {
            callback.onLocation(location);
        }
        moveMarker(location);
    }
    
    @Override
    public final void onLocationChanged(Location location) {
    }

    /**
     * Needs an active listener and a non-null location. The my-location icon then turns to the
     * camera bearing.
     */
    private void moveMarker(AMapLocation location) {
        if (locationChangedListener != null && location != null) {
            locationChangedListener.onLocationChanged(location);
            marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            CameraPosition cameraPosition = map.getCameraPosition();
            float bearing = cameraPosition.bearing;
            map.setMyLocationRotateAngle(bearing);
        }
    }
    
    public final MapView updateLocation(AMapLocation location) {
        moveMarker(location);
        return mapView;
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
    }

    public final void pause() {
        mapView.onPause();
        deactivate();
    }

    public final void destroy() {
        // Stops location updates before the MapView is destroyed.
        pause();
        mapView.onDestroy();
    }

    public final void resume() {
        // Only resumes the MapView; location updates restart only when activate is called again.
        mapView.onResume();
    }

    public final void setCallback(LocationUpdateListener locationupdatecallback) {
        callback = locationupdatecallback;
    }
}
