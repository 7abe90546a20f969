/*
 * Wraps android.util.Log so that info, debug and error messages are written only while
 * currentStage is DEVELOP; every other stage drops them.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.util.Log;

public class LogUtil {
	private static final int DEVELOP = 0;
	private static final int DEBUG = 1;
	private static final int BATE = 2;
	private static final int RELEASE = 3;
	/**
	 * Set once here and not reassigned in this class, so every call currently logs.
	 */
	private static int currentStage = DEVELOP;

	public static void i(String tag, String msg) {
		switch (currentStage) {
		case DEVELOP:
			Log.i(tag, msg);
			break;
		case DEBUG:
			break;
		case BATE:
			break;
		case RELEASE:
			break;
		default:
			break;
		}
	}
	public static void d(String tag, String msg) {
		switch (currentStage) {
		case DEVELOP:
			Log.d(tag, msg);
			break;
		case DEBUG:
			break;
		case BATE:
			break;
		case RELEASE:
			break;
		default:
			break;
		}
	}
	public static void e(String tag, String msg) {
		switch (currentStage) {
		case DEVELOP:
			Log.e(tag, msg);
			break;
		case DEBUG:
			break;
		case BATE:
			break;
		case RELEASE:
			break;
		default:
			break;
		}
	}
}
