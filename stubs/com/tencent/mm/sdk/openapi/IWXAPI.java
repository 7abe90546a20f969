/*
 * Stand-in for the WeChat SDK's API (not served by a registry); WXAPIFactory makes the one that
 * talks to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
