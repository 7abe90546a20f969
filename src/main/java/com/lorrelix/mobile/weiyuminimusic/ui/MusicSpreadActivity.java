/*
 * Screen hosted inside MainActivity's sliding body that lists music parsed from an asset file,
 * shows an ad image under the list and starts the MusicEngine service. onCreate loads the ad,
 * parses the list off the main thread and installs the adapter when parsing ends, starts the
 * service and asks the update agent for new versions. The service intent and adapter kept in
 * fields are released in onDestroy. Ad taps read the ad beans held by BaseApp.
 */
package com.lorrelix.mobile.weiyuminimusic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.lorrelix.mobile.weiyuminimusic.adapter.MusicListAdapter;
import com.lorrelix.mobile.weiyuminimusic.app.BaseApp;
import com.lorrelix.mobile.weiyuminimusic.async.http.GetAd;
import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.http.RemoteSession;
import com.lorrelix.mobile.weiyuminimusic.musicengine.MusicEngine;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.util.AsyncParseMusicInfoUtil;
import com.lorrelix.mobile.weiyuminimusic.util.AutoDownAndInstall;
import com.lorrelix.mobile.weiyuminimusic.util.DialogUtil;
import com.lorrelix.mobile.weiyuminimusic.util.DialogUtil.Down2Install;
import com.lorrelix.mobile.weiyuminimusic.util.NetworkState;
import com.lorrelix.mobile.weiyuminimusic.util.ToastUtil;

import java.util.List;

public class MusicSpreadActivity extends BaseActivity implements OnScrollListener {
	/**
	 * Kept from start_service so onDestroy can stop the same service.
	 */
	private Intent serviceIntent;
	private MusicListAdapter musicListAda;
	private ListView music_list;
	private BaseApp app;
	private AsyncParseMusicInfoUtil asyncParseMusicInfoUtil;
	private ImageView ad;
	/**
	 * A field rather than a local so the download dialog's callback can read the link when the
	 * user confirms.
	 */
	private String adLink;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.spread_activity);
		BaseActivity.setTypeface((ViewGroup)getWindow().getDecorView(),BaseData.face);
		init();
		readAssetsFileToList();
		serviceIntent = start_service(MusicSpreadActivity.this,MusicEngine.class);
		UmengUpdateAgent.update(this);
		// Update results go to the listener below instead of a default popup.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		System.out.println("----------------------");
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				// Status 0 shows the update dialog and 1 to 3 show a toast; any other status is
				// ignored.
				switch (updateStatus) {
				case 0: //UpdateStatus.Yes
					UmengUpdateAgent.showUpdateDialog(MusicSpreadActivity.this, updateInfo);
					break;
				case 1: //UpdateStatus.No
					ToastUtil.show(MusicSpreadActivity.this, getString(R.string.umemg_no_update));
					break;
				case 2: //UpdateStatus.NoneWifi
					ToastUtil.show(MusicSpreadActivity.this, getString(R.string.umemg_no_wifi));
					break;
				case 3: //UpdateStatus.Timeout
					ToastUtil.show(MusicSpreadActivity.this, getString(R.string.umemg_timeout));
					break;
				}
			}
		});
	}

	void init() {
		app = (BaseApp)getApplicationContext();
		music_list = (ListView) findViewById(R.id.music_list);
		ad = (ImageView) findViewById(R.id.ad);
		loadAd();
		music_list.setOnScrollListener(this);
	}

	private void setAdapter(List<String[]> result) {
		musicListAda = new MusicListAdapter(MusicSpreadActivity.this, result);
		music_list.setAdapter(musicListAda);
	}
	private void readAssetsFileToList(){
		asyncParseMusicInfoUtil = new AsyncParseMusicInfoUtil(this);
		asyncParseMusicInfoUtil.setOnParseControl(new AsyncParseMusicInfoUtil.OnParseControl(){
			// Runs when parsing finishes; until then the list has no adapter and musicListAda
			// stays null.
			public void doPostExecute(List<String[]> result) {
				setAdapter(result);
			}
		});
		asyncParseMusicInfoUtil.execute();
	}
	
	@Override
	public void onBackPressed() {
		// Passes back presses to the hosting activity group, which slides its menu open.
		getParent().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		GetAd.stopAd();
		remove_service(MusicSpreadActivity.this,serviceIntent);
		// The adapter is null if the asset parse never finished.
		if (musicListAda != null){
			musicListAda.unregisterReceiver();
			musicListAda.clearNotification();
		}
		super.onDestroy();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With an empty list the ad keeps whatever visibility it had.
		if(totalItemCount > 0){
			// Hides the ad once the last row is on screen, e.g. first 10 plus 5 visible of 15
			// total reaches 15; at first 9 it shows again.
			if(firstVisibleItem + visibleItemCount >= totalItemCount){
				ad.setVisibility(View.GONE);
			}else{
				ad.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void click_ad(View v){
		if(NetworkState.isWifiConnected(this)){
			// adNum names the next picture; the one on show is the one before it.
			int adNum = app.getAdNum() - 1;
			int adType;
			try{
				adLink = app.getBeans().get(adNum).getAd_link();
				adType = app.getBeans().get(adNum).getAd_type();
			}catch(Exception e){
				adLink = app.getBeans().get(0).getAd_link();
				adType = app.getBeans().get(0).getAd_type();
			}
			// Type 5 asks for confirmation and then downloads an APK from the link, type 4 does
			// nothing, and every other type opens the link with a VIEW intent.
			if(adType == 5){
				DialogUtil.showDownloadDialog(this, new Down2Install(){
					@Override
					public void dow() {
						AutoDownAndInstall.downApkFromInternet(MusicSpreadActivity.this, adLink);
					}

					@Override
					public void cancel() {
					}
				}, getString(R.string.sure), getString(R.string.cancel));
			}else if(adType == 4){
				return;
			}else{
				Intent intent = new Intent();        
	            intent.setAction("android.intent.action.VIEW");    
	            Uri content_url = Uri.parse(adLink);   
	            intent.setData(content_url);   
	            startActivity(intent);
			}
		}else{
			ToastUtil.showToastLong(this, getString(R.string.networkdown));
		}
	}
	
	private void loadAd(){
		RequestParams params = new RequestParams();
		// Asks for one ad row for app id "4"; GetAd receives the ImageView to show the result in.
		params.put("app_id", "4");
		params.put("row_count", "1");
		GetAd.getAd(this, RemoteSession.AD_ADDRESS + "api/get_list", params, ad);
	}
}
