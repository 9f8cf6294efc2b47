/*
 * Classifies the connection as wifi, a 2G variant or 3G, and sets or removes process-wide HTTP
 * proxy properties for the cnwap case. getNetworkType first requires some connected network, then
 * prefers wifi, then sorts the active network by its subtype. The apply and clear methods share a
 * static flag, so clearing does nothing until an apply has set the properties.
 */
package com.telnorix.apputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.util.Properties;

public final class NetworkUtils {
	/**
	 * Set true once proxy properties have been written; nothing shown resets it.
	 */
	private static boolean proxyConfigured = false;

	static {
		boolean bool = false;
		proxyConfigured = bool;
	}

	public static boolean isNetworkConnected(Context context) {
		boolean connected = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Skips null entries and any state other than CONNECTED; the first connected
					// network ends the loop.
					if ((info[i] == null) || (info[i].getState() != NetworkInfo.State.CONNECTED)) {
						continue;
					}
					connected = true;
					break;
				}
			}
		}
		return connected;
	}

	public static NetworkType getNetworkType(Context context) {
		NetworkType type = NetworkType.disconnected;
		if (isNetworkConnected(context)) {
			boolean wifiConnected = false;
			ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService("connectivity");
			// Connecting counts as wifi too.
			NetworkInfo networkinfowifi = connectivitymanager != null ? connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
			if (networkinfowifi != null) {
				// Connecting counts as well, so wifi wins even before its link is fully up.
				wifiConnected = networkinfowifi.isConnectedOrConnecting();
			}
			if (wifiConnected) {
				type = NetworkType.wifi;
			} else {
				NetworkInfo networkinfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
				boolean mobile_near = false;
				if (networkinfo != null) {
					// Subtypes 1, 2 and 4 form the 2G group; every other subtype goes to the 3G
					// branch below.
					if ((networkinfo.getSubtype() == 2) || (networkinfo.getSubtype() == 1) || (networkinfo.getSubtype() == 4)) {
						mobile_near = true;
					}
				}
				if (mobile_near) {
					boolean cmwap = true;
					NetworkInfo networkinfonear = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
					// Only an active network of type 0 whose extra info equals "cmnet", ignoring
					// case, counts as cnnet; any other case in this group, such as null extra
					// info, is cnwap.
					if ((networkinfonear != null) && (networkinfonear.getType() == 0) && (networkinfonear.getExtraInfo() != null) && (networkinfonear.getExtraInfo().equalsIgnoreCase("cmnet"))) {
						cmwap = false;
					}
					if (cmwap) {
						type = NetworkType.mobile2G_cnwap;
					} else {
						type = NetworkType.mobile2G_cnnet;
					}
				} else {
					// If there is no active network here, the type stays disconnected even though
					// a connected network was found above.
					NetworkInfo networkinfo3G = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
					mobile_near = false;
					if (networkinfo3G != null) {
						if ((networkinfo3G.getSubtype() != 2) && (networkinfo3G.getSubtype() != 1) && (networkinfo3G.getSubtype() != 4)) {
							mobile_near = true;
						}
					}
					if (mobile_near) {
						type = NetworkType.mobile3G;
					}
				}
			}
		}
		return type;
	}

	public static void applyProxySettings(Context context) {
		if (NetworkType.mobile2G_cnwap == getNetworkType(context)) {
			int port = Proxy.getPort(context);
			String host = Proxy.getHost(context);
			Properties props = System.getProperties();
			// Properties are written only when the system reports both a port and a non-empty
			// host; otherwise nothing changes.
			if ((port != -1) && (!TextUtils.isEmpty(host))) {
				proxyConfigured = true;
				props.setProperty("http.proxyHost", host);
				props.setProperty("http.proxyPort", Integer.toString(port));
				props.setProperty("http.proxyUser", "www");
				props.setProperty("http.proxyPassword", "www");
			}
		}
	}

	public static void clearProxySettings() {
		// The flag is not cleared afterwards, so later calls remove the four properties again.
		if (proxyConfigured) {
			Properties props = System.getProperties();
			props.remove("http.proxyHost");
			props.remove("http.proxyPort");
			props.remove("http.proxyUser");
			props.remove("http.proxyPassword");
		}
	}
}
