/*
 * Parses a JSON reply into a CaiListenerBean and returns its status at index 0 and its results at
 * index 1, the order CaiListenerSend reads them in.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http.fastjson;

import com.alibaba.fastjson.JSON;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean.CaiListenerBean;

public class ParseCaiListenerSend {

	public String[] getFieldFromJson(String json) {
		String[] p=new String[2];
		CaiListenerBean caiListenerBean = JSON.parseObject(json, CaiListenerBean.class);
		p[0] = caiListenerBean.getStatus();
		p[1] = caiListenerBean.getResults();
		return p;
	}
	
}
