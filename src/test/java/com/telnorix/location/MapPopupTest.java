package com.telnorix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import app.db.DatabaseManager;
import com.amap.api.maps.MapView;
import com.dorviria.evrodor.BehindCheck;
import com.dorviria.writepage.EditPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/** The map popup of the compose page: it shows the map and makes each new fix the post's place. */
@RunWith(RobolectricTestRunner.class)
public class MapPopupTest {

    @Test
    public void theMapFollowsNewFixesIntoThePostsPlaceUntilItsCloseBarIsTapped() throws Exception {
        BehindCheck host = BehindCheck.open(null);
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) host.activity.getSystemService(Context.LOCATION_SERVICE));
        BehindCheck.frame(host.activity);
        TextView place = host.top(EditPage.class).findViewById(48);

        // the place label opens the popup
        place.performClick();
        BehindCheck.idle(200);
        Dialog popup = BehindCheck.dialog();
        assertTrue(popup.isShowing() && !BehindCheck.all(popup.getWindow().getDecorView(), MapView.class).isEmpty());
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        locations.simulateLocation(BehindCheck.fix(39.9087, 116.3975, "Dongcheng", null));
        BehindCheck.await(() -> "Beijing City Dongcheng".contentEquals(place.getText()));
        DatabaseManager db = DatabaseManager.getInstance(host.activity);
        BehindCheck.await(() -> db.getRecentGeo() != null && "Beijing City Dongcheng".equals(db.getRecentGeo().geo.address));

        // the close bar at the popup's foot closes it
        popup.findViewById(65297).performClick();
        BehindCheck.idle(200);
        assertFalse(popup.isShowing());
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertEquals(View.VISIBLE, place.getVisibility());
    }
}
