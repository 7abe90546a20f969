/*
 * Shows the default ringtone's title in a text view when the handler receives message 1. One
 * shared handler is created lazily and bound to the looper of the thread that first calls
 * getHandlerInstance. Each call replaces the stored context, and setTextView must run before
 * message 1 is handled.
 */
package com.lorrelix.mobile.weiyuminimusic.handler;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;

public class BellHandler extends Handler {
	static Context conx;
	static TextView v;
	static BellHandler bellHandler = null;

	public static Handler getHandlerInstance(Context context) {
		conx = context;
		if (BellHandler.bellHandler == null) {
			BellHandler.bellHandler = new BellHandler();
		}
		return BellHandler.bellHandler;
	}

	public static void setTextView(TextView textView) {
		v = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The default ringtone URI is looked up when the message is handled, so the label
			// shows any change made after the message was posted.
			v.setText(getRingtonName(RingtoneManager
					.getActualDefaultRingtoneUri(conx,
							RingtoneManager.TYPE_RINGTONE)));

			break;
		}
		super.handleMessage(msg);
	}

	private String getRingtonName(Uri uri) {
		Ringtone ringtone = RingtoneManager.getRingtone(conx, uri);
		// A blank title or the literal text null falls back to the value saved under the lingsheng
		// key.
		if (ringtone.getTitle(conx).trim().equals("")
				|| ringtone.getTitle(conx).equals("null"))
			return SharedPreferenceUtil.getString(conx, "lingsheng");
		return ringtone.getTitle(conx);
	}
}
