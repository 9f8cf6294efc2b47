package com.telnorix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.db.DatabaseManager;
import app.http.LocalApi;
import com.amap.api.maps.MapView;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.evrodor.PageType;
import com.dorviria.evrodor.SpeedActivity;
import com.dorviria.evrodor.SpeedApp;
import com.dorviria.writepage.EditPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The map popup of the compose page: it shows the map and makes each new fix the post's place. */
@RunWith(RobolectricTestRunner.class)
public class MapPopupTest {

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
        boolean found = type.isInstance(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= holds(((ViewGroup) v).getChildAt(i), type);
        }
        return found;
    }

    @Test
    public void theMapFollowsNewFixesIntoThePostsPlaceUntilItCloses() throws Exception {
        LocalApi.ensureRunning();
        SpeedActivity activity = BehindCheck.create(null).activity;
        SpeedApp.instance.setAccessToken(LocalApi.signIn(null));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        EditPage compose = (EditPage) activity.showPage(PageType.PAGE_EDIT);
        BehindCheck.idle(200);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        TextView place = compose.findViewById(48);

        // the place label opens the popup
        place.performClick();
        BehindCheck.idle(200);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && holds(popup.getWindow().getDecorView(), MapView.class));
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        locations.simulateLocation(fix(39.9087, 116.3975, "Dongcheng"));
        BehindCheck.await(() -> "Beijing City Dongcheng".contentEquals(place.getText()));
        BehindCheck.await(() -> DatabaseManager.getInstance(activity).getRecentGeo() != null
                && "Beijing City Dongcheng".equals(DatabaseManager.getInstance(activity).getRecentGeo().geo.address));

        popup.dismiss();
        BehindCheck.idle(200);
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertEquals(View.VISIBLE, place.getVisibility());
    }
}
