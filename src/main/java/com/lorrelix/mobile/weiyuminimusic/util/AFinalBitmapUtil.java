/*
 * Loads an image from path into an ImageView through FinalBitmap, caching under a folder on
 * external storage and sizing it to screen width by 78.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;

import net.tsz.afinal.FinalBitmap;

public class AFinalBitmapUtil {
	
	public static void display(Context con,ImageView imgView,String path){
		FinalBitmap fBitmap = FinalBitmap.create(con,Environment.getExternalStorageDirectory() + "/WeiyuMusicSpread/Cache/");
		fBitmap.display(imgView, path, BaseData.screenWidth, 78);
	}
}
