/*
 * Runs as an AsyncTask that downApkFromInternet starts with one URL. doInBackground streams that
 * URL into a file named after its last path segment. onPostExecute then runs on the main thread
 * and opens the file with the package-archive MIME type. Any exception gives null, and a null
 * result starts nothing.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.net.URL;

/**
 * Downloads an APK into the app's folder on external storage, then hands it to the package
 * installer.
 */
public class AutoDownAndInstall extends AsyncTask<String, Void, File> {
	private Context context;

	private AutoDownAndInstall(Context context) {
		this.context = context;
	}

	public static void downApkFromInternet(Context context, String url) {
		new AutoDownAndInstall(context).execute(url);
	}

	@Override
	protected File doInBackground(String... params) {
		try {
			// For a URL ending in app.apk the target is weiyumini/app.apk under external storage,
			// the path AdTest checks.
			File f = new File(Environment.getExternalStorageDirectory() + "/weiyumini/"
					+ Uri.parse(params[0]).getLastPathSegment());
			new AsyncBellSettingUtil(context).inputstreamtofile(new URL(params[0]).openStream(), f);
			return f;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
}
