package com.telnorix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import app.http.LocalApi;
import com.dorviria.evrodor.BehindCheck;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network-state service: started with a collect command it reports wifi, cells and fixes. */
@RunWith(RobolectricTestRunner.class)
public class NetStateServiceTest {
    private Application app;
    private final List<Intent> broadcasts = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // On wifi the service asks an outside page for the public address; the relay answers it.
        LocalApi.ensureRunning();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "tea-house";
        hotspot.BSSID = "02:11:22:33:44:55";
        hotspot.level = -48;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(hotspot));
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("netstatebroadcast"));
    }

    private Intent broadcast(int resultKey) {
        for (Intent i : broadcasts) {
            if (i.getIntExtra("result_key", -1) == resultKey) {
                return i;
            }
        }
        return null;
    }

    private ServiceController<NetStateService> start(int command) {
        Intent intent = new Intent(app, NetStateService.class).putExtra("command_key", command);
        return Robolectric.buildService(NetStateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aCollectCommandReportsTheNetworkAndTheCollectedWifiAndFixes() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation serving = new GsmCellLocation();
        serving.setLacAndCid(17, 4321);
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(phone).setNetworkOperator("46001");
        shadowOf(phone).setCellLocation(serving);
        start(35);
        BehindCheck.await(200, () -> broadcast(85) != null && !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals("wifi", broadcast(85).getStringExtra("connectivity_value"));

        // what the system sends: wifi is on, a fix arrives, a scan ends
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(BehindCheck.fix(31.2235, 121.4453, "Jing'an", null));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        BehindCheck.await(200, () -> broadcast(86) != null);

        Location reported = (Location) broadcast(89).getParcelableExtra("gps_result");
        assertEquals(31.2235, reported.getLatitude(), 1e-9);
        LocationInfo collected = (LocationInfo) broadcast(86).getParcelableExtra("collect_result");
        assertNotNull(collected);
        assertEquals("02:11:22:33:44:55", ((WifiInfo) collected.wifiInfoArray.get(collected.wifiInfoArray.size() - 1)).bssid);
        assertEquals(31.2235, ((Location) collected.locationInfoArray.get(0)).getLatitude(), 1e-9);
        // the public address is the one the relay saw
        assertEquals("127.0.0.1", collected.ipAddress);
        // a GSM serving cell is reported though the system lists no neighbours
        CellIDInfo cell = (CellIDInfo) collected.cellInfoArray.get(0);
        assertEquals(4321, cell.cellId);
        assertEquals("01", cell.mobileNetworkCode);
    }

    @Test
    public void theStopCommandEndsTheServiceAndAsksToEndTheProcess() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ServiceController<NetStateService> service = start(35);
        BehindCheck.await(200, () -> !shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        int[] exitStatus = { -1 };
        SecurityManager before = System.getSecurityManager();
        // shutdown() ends the process with System.exit(0); here the exit is refused and recorded,
        // so the test JVM goes on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused under test");
            }
        });
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        try {
            service.withIntent(new Intent(app, NetStateService.class).putExtra("command_key", 34)).startCommand(0, 2);
            BehindCheck.await(200, () -> exitStatus[0] == 0);
        } finally {
            System.setSecurityManager(before);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
