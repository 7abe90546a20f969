/*
 * Runs MusicInfoParse.ParseJson off the UI thread while a cancelable progress dialog is shown,
 * then closes the dialog and hands the parsed list to the OnParseControl callback on the UI
 * thread.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.MusicInfoParse;

import java.util.List;

public class AsyncParseMusicInfoUtil extends
		AsyncTask<Void, Void, List<String[]>> {

	private Context context;
	private ProgressDialog progressDialog;
	public OnParseControl onParseControl;

	public AsyncParseMusicInfoUtil(Context context) {
		this.context = context;
	}

	@Override
	protected List<String[]> doInBackground(Void... params) {
		return MusicInfoParse.ParseJson(context);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, null,
				null);
		progressDialog.setCancelable(true);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(List<String[]> result) {
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		// setOnParseControl must be called before execute, because the callback is invoked without
		// a null check; result is passed on as returned.
		onParseControl.doPostExecute(result);
		super.onPostExecute(result);
	}
	
	public void setOnParseControl(OnParseControl onParseControl){
		this.onParseControl=onParseControl;
	}
	
	public interface OnParseControl{
		public abstract void doPostExecute(List<String[]> result);
	}
}
