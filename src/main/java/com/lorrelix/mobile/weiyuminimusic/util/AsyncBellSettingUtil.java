package com.lorrelix.mobile.weiyuminimusic.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Environment;

import com.lorrelix.mobile.weiyuminimusic.handler.BellHandler;
import com.lorrelix.mobile.weiyuminimusic.pride.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AsyncBellSettingUtil extends AsyncTask<String, Void, Void> {
	private Context context;
	private String path;
	private ProgressDialog progressDialog;

	public AsyncBellSettingUtil(Context context) {
		this.context = context;
	}

	/**
	 * params[0] is an asset name under music/ and params[1] is the value saved in onPostExecute;
	 * both must be present. A failed copy is printed and clears path, so no ringtone is set, shown
	 * or saved.
	 */
	@Override
	protected Void doInBackground(String... params) {
		File f = null;
		path = params[1];
		AssetManager am = context.getAssets();
		InputStream is;
		try {
			is = am.open("music/"+params[0]);
			f = new File(Environment.getExternalStorageDirectory() + "/weiyumini/lingsheng/" + params[0]);
			if (!f.exists()) {
				f.createNewFile();
			}
			inputstreamtofile(is, f);
		} catch (Exception e) {
			e.printStackTrace();
			path = null;
			return null;
		}
		RingingUtil ring = new RingingUtil();
		ring.setMyRingtone(context, f);
		return null;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null, null);
		progressDialog.setCancelable(true);
		super.onPreExecute();
	}

	/**
	 * Runs on the UI thread. Unless the copy failed, it saves path under "lingsheng" and then sends
	 * message 1 to BellHandler.
	 */
	@Override
	protected void onPostExecute(Void result) {
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		if (path == null) {
			return;
		}
		ToastUtil.show(context, context.getString(R.string.toast_listerned));
		SharedPreferenceUtil.putString(context, "lingsheng", path);
		BellHandler.getHandlerInstance(context).sendEmptyMessage(1);
		super.onPostExecute(result);
	}

	/**
	 * Copies in 8192-byte chunks and closes the input stream too, so the caller must not reuse it.
	 */
	public void inputstreamtofile(InputStream ins, File file)
			throws Exception {
		OutputStream os = new FileOutputStream(file);
		int bytesRead = 0;
		byte[] buffer = new byte[8192];
		while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
			os.write(buffer, 0, bytesRead);
		}
		os.close();
		ins.close();
	}

}
