/*
 * Stand-in for the Umeng update service (not served by a registry). There is no service to offer
 * a version: update() answers later on the main looper with status 2 (no Wi-Fi) when Wi-Fi is not
 * connected, else 1 (no update).
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void update(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final int status = wifi != null && wifi.isConnected() ? 1 : 2;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(status, null);
				}
			}
		});
	}

	/** Nothing pops up by itself here: there is never a version to offer. */
	public static void setUpdateAutoPopup(boolean popup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Ignores the response and shows fixed text, unlike Umeng's dialog, which describes the
	 * version offered.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("Update").setMessage("A new version is available.")
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
