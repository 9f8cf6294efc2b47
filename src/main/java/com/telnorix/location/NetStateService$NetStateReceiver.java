package com.telnorix.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.Parcelable;

public class NetStateService$NetStateReceiver extends BroadcastReceiver {
	final NetStateService service;

	public NetStateService$NetStateReceiver(NetStateService netstateService) {
		super();
		service = netstateService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String actionName = intent.getAction();
		if ("android.net.wifi.WIFI_STATE_CHANGED".equals(actionName)) {
			// The default of 4 equals WifiManager.WIFI_STATE_UNKNOWN. Enabling, disabling and
			// unknown states post nothing.
			int state = intent.getIntExtra("wifi_state", 4);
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
