package com.telnorix.location;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects wifi, cell and location data on a worker thread and posts the combined LocationInfo to
 * the main thread.
 */
public class NetStateService extends Service {

	Handler workHandler;
	Handler uiHandler;

	ScanState wifiScanState;
	ScanState cellScanState;
	ScanState gpsScanState;
	ScanState networkScanState;


	Location gpsLocation;
	Location networkLocation;



	List cellInfos;
	List wifiInfos;
	private List locationInfos;

	boolean wifiReady;
	boolean cellReady;

	boolean scanRequested;

	OperatorType operator;
	com.telnorix.apputils.NetworkType networkState;
	WifiScanner wifiHelper;
	Set pendingMessages;
	private LocationCollector wifiScanner;
	private CellInfoCollector cellCollector;
	private HandlerThread workThread;
	private NetStateReceiver stateReceiver;

	/**
	 * The handler callbacks are built here because onCreate needs them to construct both handlers.
	 */
	public NetStateService() {
		cellInfos = new ArrayList();
		wifiInfos = new ArrayList();
		locationInfos = new ArrayList();
		networkState = com.telnorix.apputils.NetworkType.disconnected;
		wifiInfoListener = new WifiListCallback(this);
		cellInfoListener = new ServiceCellCallback(this);
		wifiScanListener = new ServiceLocationCallback(this);
		workCallback = new StateMessageHandler(this);
		uiCallback = new BroadcastMessageHandler(this);
	}

	static boolean isWifiOrCellReady(NetStateService service) {
		return service.wifiReady | service.cellReady;
	}

	static void markScanFinished(NetStateService service) {
		service.scanFinished = true;
	}

	public final void registerReceivers() {
		stateReceiver = new NetStateReceiver(this);
		// One receiver instance is registered under four filters, and a single unregisterReceiver
		// call removes all of them.
		registerReceiver(stateReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
		registerReceiver(stateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
		registerReceiver(stateReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
		registerReceiver(stateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

	}

	public final void unregisterReceivers() {
		// stateReceiver is kept after unregistering, so a repeat call throws
		// IllegalArgumentException, which is swallowed.
		if (stateReceiver != null) {
			try {
				unregisterReceiver(stateReceiver);
			} catch (IllegalArgumentException exception) {

			} catch (Exception exception) {

			}
		}
	}

	private Handler.Callback workCallback;
	private Handler.Callback uiCallback;

	private WifiScanCallback wifiInfoListener;
	private CellInfoCallback cellInfoListener;
	private LocationCallback wifiScanListener;
	boolean scanFinished;

	public final void initLocators() {

		wifiScanState = ScanState.ready;
		cellScanState = ScanState.ready;
		gpsScanState = ScanState.ready;
		wifiScanner = new LocationCollector(this);
		wifiScanner.setListener(wifiScanListener);
		wifiScanner.start();
		cellCollector = new CellInfoCollector(this);
		cellCollector.listener = cellInfoListener;
		cellCollector.refresh();
		wifiHelper = new WifiScanner(this);
		wifiHelper.callback = wifiInfoListener;

	}

	/**
	 * All four states are reset first so that stale complete states cannot satisfy
	 * sendLocationIfReady.
	 */
	public final void startScan2() {
		wifiScanState = ScanState.ready;
		gpsScanState = ScanState.ready;
		networkScanState = ScanState.ready;
		cellScanState = ScanState.ready;

		cellCollector.collectCells();
		wifiScanner.refresh();
		if (scanRequested) {
			wifiScanState = ScanState.ready;
			wifiHelper.getWifiManager().startScan();
		} else {
			wifiScanState = ScanState.waitOpen;
			wifiHelper.getWifiManager().setWifiEnabled(true);
		}

	}

	protected final void sendLocationIfReady() {
		// Acts only after all four scans are complete; otherwise nothing is sent or cleared.
		if (wifiScanState == ScanState.complete && cellScanState == ScanState.complete && gpsScanState == ScanState.complete && networkScanState == ScanState.complete) {
			locationInfos.clear();
			if (networkLocation != null) {
				locationInfos.add(networkLocation);
			}
			if (gpsLocation != null) {
				locationInfos.add(gpsLocation);
			}
			// pendingMessages holds boxed Integers, so entries must be added as Integer for these
			// lookups to match.
			if (pendingMessages.contains(257)) {
				// LocationInfo keeps these list instances as given, so they are shared with the
				// posted message.
				LocationInfo locationInfo = new LocationInfo(wifiInfos, locationInfos, cellInfos);
				locationInfo.localIpAddress = IpAddressUtils.getLocalIpAddress();
				if (networkState == com.telnorix.apputils.NetworkType.wifi) {
					locationInfo.ipAddress = IpAddressUtils.fetchPublicIp();
				}
				Message.obtain(uiHandler, 36, locationInfo).sendToTarget();
				pendingMessages.remove(257);
			}
			pendingMessages.remove(256);
			wifiScanner.stopIfStarted();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		pendingMessages = new HashSet();
		// The thread must be started before getLooper, or getLooper returns null.
		workThread = new HandlerThread("NetStateService");
		workThread.start();
		uiHandler = new Handler(Looper.getMainLooper(), uiCallback);
		workHandler = new Handler(workThread.getLooper(), workCallback);
		Message.obtain(workHandler, 17).sendToTarget();
	}

	public final void shutdown() {
		if (wifiScanner != null) {
			wifiScanner.stop();
		}
		if (cellCollector != null) {
		}
		if (wifiHelper != null) {
		}
		workThread.quit();
		stopSelf();
		// Ends the whole process, including any other component running in it.
		System.exit(0);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int commandKey = intent.getIntExtra("command_key", -1);
		switch (commandKey) {
		case 34:
			Message locateMessage = Message.obtain(workHandler, 18);
			// Command 34 posts message 18 ahead of everything queued, and 35 posts message 23 at
			// the back. Any other value, including a missing extra, posts nothing.
			workHandler.sendMessageAtFrontOfQueue(locateMessage);
			break;
		case 35:
			Message locateMessage2 = Message.obtain(workHandler, 23);
			workHandler.sendMessage(locateMessage2);

			break;
		default:
			break;
		}
		// Message 25 follows every start command, whatever the command key.
		Message.obtain(workHandler, 25).sendToTarget();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	public static class NetStateReceiver extends BroadcastReceiver {
		final NetStateService service;

		public NetStateReceiver(NetStateService netstateService) {
			super();
			service = netstateService;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String actionName = intent.getAction();
			if ("android.net.wifi.WIFI_STATE_CHANGED".equals(actionName)) {
				// Enabling, disabling and unknown states post nothing.
				int state = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);
				switch (state) {
				case WifiManager.WIFI_STATE_ENABLED:
					Message.obtain(service.workHandler, 22, true).sendToTarget();
					break;
				case WifiManager.WIFI_STATE_DISABLED:
					Message.obtain(service.workHandler, 22, false).sendToTarget();
					break;
				default:
					break;
				}
			} else if ("android.net.wifi.STATE_CHANGE".equals(actionName)) {
				Parcelable parcelable = intent.getParcelableExtra("networkInfo");
				if (parcelable != null) {
					NetworkInfo networkInfo = (NetworkInfo) parcelable;
					android.net.NetworkInfo.State wifiNetWorkState;
					wifiNetWorkState = networkInfo.getState();
					switch (wifiNetWorkState) {
					default:
						break;
					}
				}
			} else if ("android.net.wifi.SCAN_RESULTS".equals(actionName)) {
				Message.obtain(service.workHandler, 32).sendToTarget();
			} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
				// The extra may be absent, so message 25 can carry a null NetworkInfo.
				NetworkInfo info = intent.getParcelableExtra("networkInfo");
				Message.obtain(service.workHandler, 25, info).sendToTarget();
			}
		}
	}
}
