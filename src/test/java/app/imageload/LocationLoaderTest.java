package app.imageload;

import static com.dorviria.evrodor.BehindCheck.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.db.DatabaseManager;
import com.amap.api.location.AMapLocation;
import com.dorviria.evrodor.BehindCheck;
import com.jalnenia.shareresdata.Geo;
import com.jalnenia.shareresdata.RecentlyGeo;

import java.util.ArrayList;
import java.util.List;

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

    private final LocationLoadListener listener = new LocationLoadListener() {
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
        BehindCheck.clear();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private void storePlace(Location where, long ageMillis) {
        RecentlyGeo recent = new RecentlyGeo(new Geo(new AMapLocation(where)));
        recent.createdAt = System.currentTimeMillis() - ageMillis;
        DatabaseManager.getInstance(app).saveRecentGeo(recent);
    }

    @Test
    public void aStoredPlaceYoungerThanTheTimeoutIsReusedWithoutLocating() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng", null), 60_000);
        LocationLoader loader = new LocationLoader(app, listener);
        loader.setTimeout(120);

        loader.run();
        BehindCheck.await(() -> heard.contains("cached"));

        assertEquals(List.of("start", "cached"), heard);
        assertEquals("Beijing City Dongcheng", cachedGeo.address);
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void anOlderPlaceStartsLocatingAndTheFixBecomesTheRecentPlace() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng", null), 200_000);
        LocationLoader loader = new LocationLoader(app, listener);
        loader.setTimeout(120);

        loader.run();
        BehindCheck.await(() -> !locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        locations.simulateLocation(fix(39.9928, 116.3264, "Haidian", null));
        BehindCheck.await(() -> heard.contains("location"));

        assertEquals(39.9928, located.getLatitude(), 1e-9);
        assertEquals("Haidian", located.getDistrict());
        assertEquals("Beijing City Haidian", DatabaseManager.getInstance(app).getRecentGeo().geo.address);
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void withoutAFixTheOldPlaceOrAFailureIsReported() throws Exception {
        storePlace(fix(39.9087, 116.3975, "Dongcheng", null), 200_000);
        LocationLoader withOld = new LocationLoader(app, listener);
        withOld.run();
        BehindCheck.await(() -> withOld.geo != null);
        // what the locator reports when its countdown ends without a fix
        new LocationResultHandler(withOld).onLocationResult(null);
        BehindCheck.await(() -> heard.contains("cached"));
        assertSame(withOld.geo, cachedGeo);

        LocationLoader withNone = new LocationLoader(app, listener);
        withNone.run();
        new LocationResultHandler(withNone).onLocationResult(null);
        BehindCheck.await(() -> heard.contains("failure"));
    }
}
