/*
 * Shares a track as a music message through the IWXAPI SDK: music_name is appended to fixed player
 * and data base URLs for normal and low bandwidth, and scene is 1 when isFriend, else 0.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;

public class WeixinUtil {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private static String Base_URL = "http://203.0.113.10:9005/music_new/";
	private static String Base_low_URL = "http://203.0.113.10:9005/music_new/gprs/";

	public static void shareText(Context context, boolean isFriend,
			String music_name, String text) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
		// A missing app only shows a toast; the request is still built and sent, and a false
		// return from sendReq shows a second toast.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show(context, "还没有安装微信");
		}
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = "http://player.example:9004/player/player?fid="
				+ music_name;
		music.musicDataUrl = Base_URL + music_name;
		music.musicLowBandUrl = "http://player.example:9004/player/player?fid="
				+ music_name;
		music.musicLowBandDataUrl = Base_low_URL + music_name;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("music");
		req.scene = isFriend ? 1 : 0;
		req.message = msg;

		boolean sendFlag = api.sendReq(req);
		if(!sendFlag){
			ToastUtil.show(context, "不成功");
		}
	}

	/**
	 * Returns type followed by the current time in milliseconds, or the bare milliseconds when
	 * type is null, as a time-based transaction id.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
