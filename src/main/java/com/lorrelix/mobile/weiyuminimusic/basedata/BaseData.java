/*
 * Static fields shared process-wide; all start at zero or null until assigned.
 */
package com.lorrelix.mobile.weiyuminimusic.basedata;

import android.graphics.Typeface;

public class BaseData {
	public static int screenWidth;
	public static int screenHeight;
	public static Typeface face = null;
	public static String imei;
}
