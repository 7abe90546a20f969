/*
 * Stand-in for the WeChat SDK's music object (not served by a registry): the fields the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class WXMusicObject {
	public String musicUrl;
	public String musicDataUrl;
	public String musicLowBandUrl;
	public String musicLowBandDataUrl;
}
