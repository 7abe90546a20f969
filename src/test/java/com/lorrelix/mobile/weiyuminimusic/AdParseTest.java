/*
 * Checks that parsing a reply with an empty data array keeps the msg text and reports the ad list
 * as empty.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.AdParse;

import org.junit.Test;

public class AdParseTest {

	@Test
	public void emptyAdListIsEmpty() {
		AdParse.AdResult result = AdParse.parse("{\"result\":\"1\",\"msg\":\"none\",\"data\":[]}");
		assertEquals("none", result.msg);
		assertTrue(result.isAdEmpty());
	}
}
