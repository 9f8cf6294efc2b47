package com.telnorix.location;

import com.amap.api.location.AMapLocation;

public interface LocationUpdateListener {
    /**
     * Receives each update before the marker moves, without null filtering.
     */
    void onLocation(AMapLocation aMapLocation);
}
