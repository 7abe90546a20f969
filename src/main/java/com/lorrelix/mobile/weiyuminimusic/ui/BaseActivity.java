/*
 * Base for the app's activities: on creation it stores an asset font, the screen size and the
 * device ID in static BaseData fields, and it reports resume and pause to MobclickAgent. Helpers
 * start and stop services or activities by class, and setTypeface applies one font to every
 * TextView in a view tree.
 */
package com.lorrelix.mobile.weiyuminimusic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These static fields are written before super.onCreate, so subclasses that call super
		// first can read them in their own onCreate.
		BaseData.face = Typeface.createFromAsset(getAssets(),"fonts/UKIJTUT.ttf");
		BaseData.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		BaseData.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		super.onCreate(savedInstanceState);
		BaseData.imei = getImei();
	}
	
	/**
	 * The returned Intent is the one to hand to remove_service later to stop the same service.
	 */
	public Intent start_service(Context context,Class<?> cls){
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startService(intent);
		return intent;
	}
	
	public boolean remove_service(Context context,Intent intent){
		return context.stopService(intent);
	}
	
	public void start_Activity(Context context,Class<?> cls){
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);
	}
	
	public static void setTypeface(ViewGroup container, Typeface face) {
		int count = container.getChildCount();
		// Recurses into nested ViewGroups; only TextView leaves, Buttons and EditTexts included,
		// get the font.
		for (int i = 0; i <= count - 1; i++) {
			View itemView = container.getChildAt(i);
			if (itemView instanceof ViewGroup)
				setTypeface((ViewGroup) itemView, face);
			else if (itemView instanceof TextView) {
				TextView itemTV = (TextView) itemView;
				itemTV.setTypeface(face);
			}
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private String getImei() { 
		TelephonyManager mTelephonyMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE); 
		return mTelephonyMgr.getDeviceId();
	}
}
