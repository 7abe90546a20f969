/*
 * Stand-in for the WeChat SDK's send request (not served by a registry): the fields the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
