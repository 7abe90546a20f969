/*
 * Stand-in for the WeChat SDK's message (not served by a registry): the fields the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public WXMusicObject mediaObject;
	public String description;
}
