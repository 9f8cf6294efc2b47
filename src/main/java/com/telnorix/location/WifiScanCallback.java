/*
 * Callback through which WifiScanner delivers a finished wifi scan list.
 */
package com.telnorix.location;

import java.util.List;

public interface WifiScanCallback {
	void onWifiScanned(List result);
}
