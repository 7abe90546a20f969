/*
 * Application subclass that makes sure the weiyumini/lingsheng directory exists on external
 * storage at startup, and holds ad state that GetAd shares across the whole app.
 */
package com.lorrelix.mobile.weiyuminimusic.app;

import android.app.Application;
import android.os.Environment;

import com.lorrelix.mobile.weiyuminimusic.async.http.fastjson.bean.AdBean;

import java.io.File;
import java.util.List;

public class BaseApp extends Application{
	
	/**
	 * Index of the next ad in beans; GetAd's cycle advances it after each showing and sets it back
	 * to 0 once it passes the end.
	 */
	public int adNum;
	private List<AdBean> beans;
	
	@Override
	public void onCreate() {
		File file=new File(Environment.getExternalStorageDirectory() +"/weiyumini/lingsheng/");
		if (!file.exists()) {
			file.mkdirs();
		}
		super.onCreate();
	}
	
	public void setAdNum(int i){
		adNum=i;
	}
	
	public int getAdNum(){
		return adNum;
	}
	
	public void setBeans(List<AdBean> list){
		beans=list;
	}
	
	public List<AdBean> getBeans(){
		return beans;
	}
}
