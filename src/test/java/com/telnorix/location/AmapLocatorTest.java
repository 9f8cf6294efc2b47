package com.telnorix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.dorviria.evrodor.BehindCheck;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmapLocatorTest {

    @Test
    public void theCountdownEndsLocatingWithNoFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<String> heard = new ArrayList<>();
        AmapLocator locator = new AmapLocator(app, new LocatorCallback() {
            @Override
            public void onLocationResult(AMapLocation location) {
                heard.add("result " + location);
            }

            @Override
            public void onCountdown(int countdown) {
                heard.add("countdown " + countdown);
            }
        });
        // two ticks left of the 60
        locator.countdown = 2;

        locator.start();
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        BehindCheck.await(() -> heard.size() >= 2);

        assertEquals(List.of("countdown 1", "result null"), heard);
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
