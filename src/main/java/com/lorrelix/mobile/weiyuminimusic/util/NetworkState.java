/*
 * Answers whether Wi-Fi is connected by asking ConnectivityManager for the Wi-Fi NetworkInfo; a
 * null info counts as not connected.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi != null && wifi.isConnected();
	}
}
