package com.lorrelix.mobile.weiyuminimusic.http;

/**
 * Base URLs end with a slash so request paths can be appended directly. The system properties
 * remote.address and ad.address override them.
 */
public class RemoteSession {
	public static final String REMOTE_ADDRESS = System.getProperty("remote.address", "http://203.0.113.1:9004/");
	public static final String AD_ADDRESS = System.getProperty("ad.address", "http://203.0.113.2:2013/");// 广告的地址

}
