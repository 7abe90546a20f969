/*
 * Reads the bundled asset musicInfo/json.txt and maps each entry of its gequ2 array to an array of
 * music id, author name and music name. The arrays are then sorted by the number before the first
 * dot in the id.
 */
package com.lorrelix.mobile.weiyuminimusic.async.http.fastjson;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean.MusicInfoBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MusicInfoParse {
	
	 public static List<String[]> ParseJson(Context context){
		 List<String[]> list=new ArrayList<String[]>();
		try {
			InputStream is = context.getAssets().open("musicInfo/json.txt");
			 String isContvertString=inputStream2String(is);
			 is.close();
			 JSONObject jobj = JSON.parseObject(isContvertString);
			 JSONArray arr = jobj.getJSONArray("gequ2");
			 List<MusicInfoBean> listBeans = JSON.parseArray(arr.toString(), MusicInfoBean.class);
			 for (MusicInfoBean bean : listBeans) {
				 String[] str={bean.getMusic_id(),bean.getAuthor_name(),bean.getMusic_name()};
				 list.add(str);
			}
			 Collections.sort(list, new Comparator<String[]>() {
				public int compare(String[] lhs, String[] rhs) {
					Integer i=splitNum(lhs[0]);
					Integer j=splitNum(rhs[0]);
					return i.compareTo(j);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		 System.out.println("2343:"+list);
		 return list;
	 }
	 /**
	  * Takes the digits before the first "." in the id, so "7.x" returns 7; an id without a dot
	  * throws, and ParseJson catches it.
	  */
	 private static int splitNum(String s){
		String  index=s.substring(0, s.indexOf("."));
		return Integer.parseInt(index);
	 }
	 
	/**
	 * readLine drops line endings, so the lines are joined with no separator; the text is decoded
	 * with the platform default charset.
	 */
	static String inputStream2String(InputStream is) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = in.readLine()) != null) {
			buffer.append(line);
		}
		return buffer.toString();
	}
}
