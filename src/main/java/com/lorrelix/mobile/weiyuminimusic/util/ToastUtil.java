/*
 * Shows messages in one shared custom toast: the first call inflates the layout, creates the Toast
 * with the given context and keeps it in static fields, and later calls only replace the text and
 * show it again, so a new message replaces the one on screen. Text passes through
 * ArabicUtil.change.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.pride.R;

public class ToastUtil {
	static Toast toast;
	static TextView contentText;
	static View convertView;
	
	public static void show(Context context,Integer s){
		show(context,context.getString(s));
	}
	public static void show(Context context,String s){
		if( toast == null ){
	    	convertView = LayoutInflater.from(context).inflate(R.layout.toast, null);
	        
	    	toast = new Toast( context );	
	        toast.setDuration(3000);	

	        contentText = (TextView)convertView.findViewById(R.id.toast_title);
	        contentText.setTypeface(BaseData.face);
	        contentText.setText(ArabicUtil.change(s));
	        toast.setView(convertView);

	      }else {
	         contentText.setText(ArabicUtil.change(s));
	         toast.setView( convertView );
	      }
		toast.show();
	}
	
	/**
	 * Duration and gravity are set only when this call creates the toast; if show ran first, its
	 * duration is kept. The DisplayMetrics is never filled, so both offsets are 0 and the toast is
	 * centered.
	 */
	public static void showToastLong(Context context,String s){
		if( toast == null ){
	    	convertView = LayoutInflater.from(context).inflate(R.layout.toast, null);
	    	toast = new Toast( context );	
	        toast.setDuration(Toast.LENGTH_LONG);	

	        contentText = (TextView)convertView.findViewById(R.id.toast_title);
	        contentText.setTypeface(BaseData.face);
	        contentText.setText(ArabicUtil.change(s));
	        toast.setView(convertView);
	        
	        DisplayMetrics dm = new DisplayMetrics();
	        toast.setGravity(Gravity.CENTER,dm.widthPixels/2,dm.heightPixels/2);
	      }else {
	         contentText.setText(ArabicUtil.change(s));
	         toast.setView( convertView );
	      }
		toast.show();

	}
}
