/*
 * Loads a list of ads from a server, shows them one after another in an ImageView and reports each
 * showing back to the server. getAd parses the reply with AdParse, stores the list in BaseApp and
 * starts a TimeRunnable on the shared static Handler. Every 10 seconds that runnable displays the
 * ad at BaseApp's adNum, saves its picture URL under "adUrl" and calls statisticsAd. When the
 * request fails, the last saved URL is shown instead. stopAd removes the pending runnable.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorrelix.mobile.weiyuminimusic.app.BaseApp;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.AdParse;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean.AdBean;
import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.http.RemoteSession;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.util.AFinalBitmapUtil;
import com.lorrelix.mobile.weiyuminimusic.util.LogUtil;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;
import com.lorrelix.mobile.weiyuminimusic.util.ToastUtil;

import java.util.List;

public class GetAd {

	/**
	 * Created when the class loads and given no Looper, so it posts to the looper of the thread
	 * that first loads GetAd, and every cycle runs on that thread.
	 */
	static Handler handle = new Handler();
	static TimeRunnable tr;

	public static void getAd(final Context context, String url,
			RequestParams params, final ImageView ad) {
			AsyncHttpClient client = new AsyncHttpClient();
			// 25000 ms, so the request gives up after 25 s and onFailure runs.
			client.setTimeout(25000);
			client.get(url, params, new AsyncHttpResponseHandler() {
	
				@Override
				public void onSuccess(int statusCode, String content) {
					LogUtil.d("caixin", content);
					try {
						// The view becomes visible even when the list is empty. It is hidden only
						// if something in this block throws, such as an answer without an ad list.
						AdParse.AdResult rs = AdParse.parse(content);
						ad.setVisibility(View.VISIBLE);
						if (!rs.isAdEmpty()) {
							BaseApp app = (BaseApp) context.getApplicationContext();
							app.setBeans(rs.adBeans);
							displayPicInEverySec(context, ad, rs.adBeans);
						}
					} catch (Exception e) {
						ad.setVisibility(View.GONE);
						e.printStackTrace();
					}
	
					super.onSuccess(statusCode, content);
				}
	
				@Override
				public void onFailure(Throwable error, String content) {
					ToastUtil.show(context, R.string.networkdown);
					// Falls back to the picture URL that TimeRunnable saves each time it shows an
					// ad.
					AFinalBitmapUtil.display(context, ad,
							SharedPreferenceUtil.getString(context, "adUrl"));
					super.onFailure(error, content);
				}
	
			});
		
	}

	/**
	 * Posts the device id and ad id to update_views once for each ad shown; the reply is ignored.
	 */
	private static void statisticsAd(int ad_id) {
		RequestParams params = new RequestParams();
		params.put("device_id", BaseData.imei);
		params.put("ad_id", ad_id + "");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(RemoteSession.AD_ADDRESS + "api/update_views", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}
				});
	}

	private static void displayPicInEverySec(Context context,
			ImageView imageView, List<AdBean> adBeans) {
		// tr is static and is replaced on each call. The pending runs of the one before are removed
		// first, so only the newest runnable cycles.
		handle.removeCallbacks(tr);
		// TimeRunnable is an inner class, so a GetAd instance is made only to enclose it.
		tr = new GetAd().new TimeRunnable(context, imageView, adBeans, handle);
		handle.post(tr);
	}

	/**
	 * Ends the picture cycle, for a screen that closes.
	 */
	public static void stopAd() {
		handle.removeCallbacks(tr);
	}

	class TimeRunnable implements Runnable {

		Context context;
		ImageView ad;
		BaseApp app;
		/**
		 * Local count written to app.adNum after each showing: with three ads the indices run 0,
		 * 1, 2, and the next run finds 3 >= 3 and starts again at 0.
		 */
		int i = 0;
		List<AdBean> adBeans;
		Handler handler;

		public void run() {
			// Wraps the shared index when it reaches the end of the list, which also covers a new,
			// shorter list replacing an old one.
			if (app.getAdNum() >= adBeans.size()) {
				i = 0;
				app.setAdNum(0);
			}
			AFinalBitmapUtil.display(context, ad, adBeans
					.get(app.getAdNum()).getAd_picture());// 轮播图
			// Saved so that getAd's onFailure can show the last ad without a network.
			SharedPreferenceUtil.putString(context, "adUrl", adBeans
					.get(app.getAdNum()).getAd_picture());
			statisticsAd(adBeans.get(app.getAdNum())
					.getId());
			i++;
			app.setAdNum(i);
			// The cycle repeats every 10 s (1000 * 10 ms) until stopAd is called.
			this.handler.postDelayed(tr, 1000 * 10);
		}

		public TimeRunnable(Context context, ImageView adView,
				List<AdBean> adBeans, Handler handler) {
			this.context = context;
			this.ad = adView;
			this.adBeans = adBeans;
			this.handler = handler;
			// Requires the application class to be BaseApp, or this cast throws.
			this.app = (BaseApp) context.getApplicationContext();
		}

	}

}
