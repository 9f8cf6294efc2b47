package app.imageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import app.db.AppDatabaseHelper;
import app.db.DatabaseManager;
import com.amap.api.location.AMapLocation;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.RecentlyGeo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The current place for a post: a fresh stored place is reused, otherwise a fix is awaited. */
@RunWith(RobolectricTestRunner.class)
public class LocationLoaderTest {
    private Application app;
    private ShadowLocationManager locations;
    private final List<String> heard = new ArrayList<>();
    private Geo cachedGeo;
    private AMapLocation located;

    private final GeoListener2 listener = new GeoListener2() {
        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onFailure() {
            heard.add("failure");
        }

        @Override
        public void onLocation(AMapLocation location) {
            located = location;
            heard.add("location");
        }

        @Override
        public void onGeoCached(Geo geo) {
            cachedGeo = geo;
            heard.add("cached");
        }

        @Override
        public void onErrorCode(int countdown) {
            heard.add("countdown " + countdown);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the database outlives each test (a singleton): start without stored places
        AppDatabaseHelper.getInstance(app, "evrodor").getWritableDatabase().delete("RecentlyGeoTable", null, null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static Location fix(double lat, double lng, String district) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(30);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putString("province", "Beijing ");
        extras.putString("city", "City ");
        extras.putString("district", district);
        l.setExtras(extras);
        return l;
    }

    private void storePlace(Location where, long ageMillis) {
        RecentlyGeo recent = new RecentlyGeo(new Geo(new AMapLocation(where)));
        recent.createdAt = System.currentTimeMillis() - ageMillis;
        DatabaseManager.getInstance(app).saveRecentGeo(recent);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aStoredPlaceYoungerThanTheTimeoutIsReusedWithoutLocating() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng"), 60_000);
        LocationLoader loader = new LocationLoader(app, listener);
        loader.setTimeout(120);

        loader.run();
        await(() -> heard.contains("cached"));

        assertEquals(List.of("start", "cached"), heard);
        assertEquals("Beijing City Dongcheng", cachedGeo.address);
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void anOlderPlaceStartsLocatingAndTheFixBecomesTheRecentPlace() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng"), 200_000);
        LocationLoader loader = new LocationLoader(app, listener);
        loader.setTimeout(120);

        loader.run();
        await(() -> !locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        locations.simulateLocation(fix(39.9928, 116.3264, "Haidian"));
        await(() -> heard.contains("location"));

        assertEquals(39.9928, located.getLatitude(), 1e-9);
        assertEquals("Haidian", located.getDistrict());
        assertEquals("Beijing City Haidian", DatabaseManager.getInstance(app).getRecentGeo().geo.address);
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void withoutAFixTheOldPlaceOrAFailureIsReported() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng"), 200_000);
        LocationLoader withOld = new LocationLoader(app, listener);
        withOld.run();
        await(() -> withOld.geo != null);
        // what the locator reports when its countdown ends without a fix
        new LocationResultHandler(withOld).onLocationResult(null);
        await(() -> heard.contains("cached"));
        assertSame(withOld.geo, cachedGeo);

        LocationLoader withNone = new LocationLoader(app, listener);
        withNone.run();
        new LocationResultHandler(withNone).onLocationResult(null);
        await(() -> heard.contains("failure"));
    }
}
