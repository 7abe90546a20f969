/*
 * Stand-in for the WeChat SDK's factory (not served by a registry). Its IWXAPI looks for the
 * WeChat app (package com.tencent.mm) and hands a request to it as an Intent with the message's
 * fields as extras.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			// Ignores the id and always answers true, whereas the WeChat SDK registers that id
			// with the WeChat app and can refuse.
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				WXMusicObject music = req.message.mediaObject;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.putExtra("appId", appId).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene).putExtra("description", req.message.description)
						.putExtra("musicUrl", music.musicUrl).putExtra("musicDataUrl", music.musicDataUrl)
						.putExtra("musicLowBandUrl", music.musicLowBandUrl)
						.putExtra("musicLowBandDataUrl", music.musicLowBandDataUrl)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
