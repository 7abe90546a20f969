package com.lorrelix.mobile.weiyuminimusic.http;

/**
 * Base URLs end with a slash so request paths can be appended directly.
 */
public class RemoteSession {
	public static final String REMOTE_ADDRESS = "http://203.0.113.1:9004/";
	public static final String AD_ADDRESS = "http://203.0.113.2:2013/";// 广告的地址

}
