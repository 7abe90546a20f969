/*
 * Sends two separate POST requests through AsyncHttpClient and turns each JSON reply into a toast.
 * post_step_fir reports only success or failure. post_step_sen maps the reply's status and results
 * codes to specific messages and, on status "1", records the given name in the "music_name"
 * preference set. Both parse the body with ParseCaiListenerSend, which puts status at index 0 and
 * results at index 1. Each call builds its own client, so calls share no state besides
 * preferences.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.ParseCaiListenerSend;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;
import com.lorrelix.mobile.weiyuminimusic.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;

public class CaiListenerSend {

	/**
	 * Held per object, not static, so getInstance returns the same instance only when it is called
	 * again on the same CaiListenerSend.
	 */
	CaiListenerSend cls;

	public CaiListenerSend getInstance() {
		if (cls == null) {
			cls = new CaiListenerSend();
			return cls;
		} else {
			return cls;
		}
	}

	/**
	 * The Umeng event is logged for every reply the server answers, before its status is checked;
	 * only status "1" gives the success toast, and any other status or a network failure gives the
	 * failure toast.
	 */
	public static void post_step_fir(final Context context, String url,
			RequestParams params) {
		AsyncHttpClient httpclient_fir = new AsyncHttpClient();
		httpclient_fir.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				MobclickAgent.onEvent(context, "CaiLingFirstClickSuccess");
				String status= new ParseCaiListenerSend().getFieldFromJson(content)[0];
				if(status.equals("1")){
					ToastUtil.show(context, R.string.cailing_msg_success);
				}else{
					ToastUtil.show(context, R.string.cailing_msg_fail);
				}
				
				super.onSuccess(statusCode, content);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				ToastUtil.show(context, R.string.cailing_msg_fail);
				super.onFailure(error, content);
			}
		});
	}

	/**
	 * The name is kept only when the reply status is "1", so the stored set lists only names whose
	 * request the server accepted.
	 */
	public static void post_step_sen(final Context context, String url,
			RequestParams params, final String name) {
		AsyncHttpClient httpclient_sen = new AsyncHttpClient();
		httpclient_sen.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The body is parsed twice, once for each field; status picks the branch, and
				// results is read only under status "5".
				String status = new ParseCaiListenerSend().getFieldFromJson(content)[0];
				String results = new ParseCaiListenerSend().getFieldFromJson(content)[1];
				if (status.equals("1")) {
					ToastUtil.show(context, R.string.cailing_setting_success);
					MobclickAgent.onEvent(context, "CaiLing");
					// name is added to the stored set; the first one starts an empty set.
					Set<String> set=SharedPreferenceUtil.getSet(context,"music_name", new HashSet<String>());
					// The stored set is changed and then written back, so the new name persists
					// across launches.
					if (set!=null) {
						set.add(name);
						SharedPreferenceUtil.putSet(context,"music_name", set);
					}
				}  else if (status.equals("5")) {
					if (results.equals("15003")) {
						ToastUtil.show(context, R.string.cailing_user_fail);
					} else if (results.equals("10405")) {
						ToastUtil.show(context, R.string.cailing_invalid_fail);
					} else if (results.equals("10403")) {
						ToastUtil.show(context, R.string.cailing_lingshengnoexit_fail);
					}else if (results.equals("33004")) {
						ToastUtil.show(context, R.string.cailing_lingshengessits_fail);
					}else if (results.equals("13411")) {
						ToastUtil.show(context, R.string.cailing_excced_fail);
					}else if (results.equals("13408")) {
						ToastUtil.show(context, R.string.cailing_invalidtoo_fail);
					}else if (results.equals("13407")) {
						ToastUtil.show(context, R.string.cailing_lingshengbianhao_fail);
					}else if (results.equals("10407")) {
						ToastUtil.show(context, R.string.cailing_downloadalready_fail);
					}else if (results.equals("10406")) {
						ToastUtil.show(context, R.string.cailing_man_fail);
					}else if (results.equals("10411")) {
						ToastUtil.show(context, R.string.cailing_notdownload_fail);
					}else if (results.equals("10412")) {
						ToastUtil.show(context, R.string.cailing_exceedmonth_fail);
					}else if (results.equals("10413")) {
						ToastUtil.show(context, R.string.cailing_nodownload_fail);
					}else if (results.equals("10416")) {
						ToastUtil.show(context, R.string.cailing_nowaydownload_fail);
					}else if (results.equals("10417")) {
						ToastUtil.show(context, R.string.cailing_qianfei_fail);
					}else if (results.equals("15010")) {
						ToastUtil.show(context, R.string.cailing_cannotbuybythis_fail);
					}else if (results.equals("15009")) {
						ToastUtil.show(context, R.string.cailing_nobuybythis_fail);
					}else if (results.equals("15008")) {
						ToastUtil.show(context, R.string.cailing_centernobuy_fail);
					}else if (results.equals("15007")) {
						ToastUtil.show(context, R.string.cailing_thiswaynoneed_fail);
					}else if (results.equals("15006")) {
						ToastUtil.show(context, R.string.cailing_liguligu_fail);
					}else if (results.equals("15005")) {
						ToastUtil.show(context, R.string.cailing_gaojiliguligu_fail);
					}else if (results.equals("15004")) {
						ToastUtil.show(context, R.string.cailing_noneedliguligu_fail);
					}else {
						ToastUtil.show(context, R.string.cailing_fail);
					}
				}else{
					// Any status other than "1" or "5" gets the generic failure message, the same
					// one a network failure shows.
					ToastUtil.show(context, R.string.cailing_fail);
				}

				super.onSuccess(statusCode, content);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				ToastUtil.show(context, R.string.cailing_fail);
				super.onFailure(error, content);
			}
		});
	}

}
