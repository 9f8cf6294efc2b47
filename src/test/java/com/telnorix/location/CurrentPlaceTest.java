package com.telnorix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.AppDatabaseHelper;
import app.http.LocalApi;
import com.amap.api.maps.MapView;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.writepage.EditPage;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The place of a post: located from the compose page's toolbar, then followed on the map popup. */
@RunWith(RobolectricTestRunner.class)
public class CurrentPlaceTest {
    private SpeedActivity activity;
    private ShadowLocationManager locations;

    @BeforeClass
    public static void server() throws Exception {
        LocalApi.ensureRunning();
    }

    @Before
    public void start() throws Exception {
        // The signature check's thread dies at start; CrashHandler would end the JVM for it.
        CountDownLatch died = new CountDownLatch(1);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> died.countDown());
        activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        assertTrue(died.await(20, TimeUnit.SECONDS));
        idle();
        AppDatabaseHelper.getInstance(activity, "evrodor").getWritableDatabase().delete("RecentlyGeoTable", null, null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // the compose page is for a signed-in account
        SpeedApp.instance.setAccessToken(LocalApi.signIn(null));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void frame() {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        decor.draw(new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    private static Location fix(double lat, double lng, String district) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(25);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putString("province", "Beijing ");
        extras.putString("city", "City ");
        extras.putString("district", district);
        l.setExtras(extras);
        return l;
    }

    private static boolean holds(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFedLocationBecomesThePostsPlaceAndTheMapFollowsTheNextFix() throws Exception {
        EditPage compose = (EditPage) activity.showPage(PageType.PAGE_EDIT);
        idle();
        frame();
        TextView place = compose.findViewById(48);

        compose.findViewById(37).performClick();
        await(() -> !locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        locations.simulateLocation(fix(39.9928, 116.3264, "Haidian"));
        await(() -> "Beijing City Haidian".contentEquals(place.getText()));
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        // the place label opens the map popup, whose marker follows the next fixes
        frame();
        place.performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && holds(popup.getWindow().getDecorView(), MapView.class));
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        locations.simulateLocation(fix(39.9087, 116.3975, "Dongcheng"));
        await(() -> "Beijing City Dongcheng".contentEquals(place.getText()));

        popup.dismiss();
        idle();
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
