/*
 * Turns an ad server reply into an AdResult that holds the result and msg strings and the data
 * array mapped to AdBean objects with fastjson.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

public class AdParse {

	public static final String PARAM_RESULT = "result";

	public static final String PARAM_DATA = "data";

	public static final String PARAM_MSG = "msg";

	public static AdResult parse(String str) {
		AdResult adResult = new AdResult();
		JSONObject jobj = JSON.parseObject(str);
		adResult.result = jobj.getString(PARAM_RESULT);
		adResult.msg = jobj.getString(PARAM_MSG);
		// A reply without data gives null here, so toString throws and getAd's catch hides the ad
		// view.
		JSONArray arr = jobj.getJSONArray(PARAM_DATA);
		adResult.adBeans = JSON.parseArray(arr.toString(), AdBean.class);
		return adResult;
	}

	public static class AdResult {
		public String result;
		public String msg;
		public List<AdBean> adBeans = new ArrayList<AdBean>();
		
		/**
		 * True for a null or an empty list, so callers test this before indexing adBeans.
		 */
		public boolean isAdEmpty() {
			return adBeans == null || adBeans.isEmpty();
		}
		
	}

}
