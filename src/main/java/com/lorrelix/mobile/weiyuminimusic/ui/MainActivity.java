/*
 * Top-level screen: an ActivityGroup whose sliding menu shows the current ringtone, the stored
 * ring-back music names and an editable phone number, and whose body hosts MusicSpreadActivity's
 * window. init looks up each view, sets the BaseData font, passes label text through
 * ArabicUtil.change, embeds the default tab and hands the ringtone label to BellHandler. Stored
 * values come from SharedPreferenceUtil under the keys "lingsheng", "phoneno" and "music_name".
 * The back key only slides to the menu, so the exit button is the only path here that calls
 * finish.
 */
package com.lorrelix.mobile.weiyuminimusic.ui;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.handler.BellHandler;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.sliderview.SlidingMenuView;
import com.lorrelix.mobile.weiyuminimusic.util.ArabicUtil;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;

import java.util.Iterator;
import java.util.Set;

public class MainActivity extends ActivityGroup{
	private int doubleToExit;
	private Button button_setting;
	private Button exit;
	private TextView button_cailing_setting_title;
	private TextView button_cailing_setting;
	private TextView button_lingsheng_setting_title;
	private TextView button_lingsheng_setting;
	private EditText button_cailing_edittext;
	private SlidingMenuView slidingMenuView;
	private ViewGroup tabcontent;
	/**
	 * False while the phone number field is locked; it flips on every press of button_setting.
	 */
	private boolean button_cailing_setting_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded here too because this class does not extend BaseActivity, and setTypeface below
		// needs the font before init runs.
		BaseData.face = Typeface.createFromAsset(getAssets(),"fonts/UKIJTUT.ttf");
		setContentView(R.layout.main);
		BaseActivity.setTypeface((ViewGroup)getWindow().getDecorView(),BaseData.face);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
	}

	void init() {
		button_lingsheng_setting_title = (TextView) findViewById(R.id.button_lingsheng_setting_title);
		button_lingsheng_setting_title.setTypeface(BaseData.face);
		button_lingsheng_setting_title.setText(ArabicUtil.change(getString(R.string.now_lingsheng_setting)));
		button_lingsheng_setting = (TextView) findViewById(R.id.button_lingsheng_setting);
		button_lingsheng_setting.setTypeface(BaseData.face);
		button_lingsheng_setting.setText(ArabicUtil.change(getRingtonName(RingtoneManager.getActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_RINGTONE))));
		button_cailing_setting_title = (TextView)findViewById(R.id.button_cailing_setting_title);
		button_cailing_setting_title.setTypeface(BaseData.face);
		button_cailing_setting_title.setText(ArabicUtil.change(getString(R.string.now_cailing_setting)));
		button_cailing_setting = (TextView)findViewById(R.id.button_cailing_setting);
		button_cailing_setting.setTypeface(BaseData.face);
		// Before Honeycomb a fixed message replaces the list of stored music names.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			button_cailing_setting.setText(ArabicUtil.change(getString(R.string.system_not_offer)));
		}else{
			button_cailing_setting.setText(ArabicUtil.change(getCailingMusic(this).toString()));
		}
		button_setting = (Button)findViewById(R.id.change_phone_num);
		button_setting.setTypeface(BaseData.face);
		button_setting.setText(ArabicUtil.change(getString(R.string.change_phone_num)));
		button_cailing_edittext = (EditText)findViewById(R.id.button_cailing_edittext);
		button_cailing_edittext.setText(getCaiXinNo(MainActivity.this));
		exit = (Button)findViewById(R.id.exit);
		exit.setTypeface(BaseData.face);
		exit.setText(ArabicUtil.change(getString(R.string.app_exit)));
		slidingMenuView = (SlidingMenuView)findViewById(R.id.sliding_menu_view);
		tabcontent = (ViewGroup)slidingMenuView.findViewById(R.id.sliding_body);
		showDefaultTab();
		setHandler();
	}
	
	private void setHandler(){
		BellHandler.getHandlerInstance(this);
		BellHandler.setTextView(button_lingsheng_setting);
	}
	
	public void hideMenu(View v) {
		slidingMenuView.snapToScreen(1);
	}

	public void showLeftMenu(View v) {
		slidingMenuView.snapToScreen(0);
	}
	
	/**
	 * Returns "" when no Ringtone can be made for the URI; when the title is blank or the literal
	 * "null", falls back to the name stored under "lingsheng".
	 */
	private String getRingtonName(Uri uri){
		Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
		if(ringtone==null) return "";
		if(ringtone.getTitle(this).trim().equals("")||ringtone.getTitle(this).equals("null"))
			return (SharedPreferenceUtil.getString(this, "lingsheng"));
		else
			return ringtone.getTitle(this);
	}
	
	private String getCaiXinNo(Context context) {
		return SharedPreferenceUtil.getString(context, "phoneno");
	}

	 /**
	  * Appends every stored name with a trailing newline, e.g. {"a","b"} gives "a\nb\n" in set
	  * iteration order; a missing set gives an empty buffer.
	  */
	 private StringBuffer getCailingMusic(Context context) {
		 StringBuffer sBuffer=new StringBuffer();
		Set<String> set = SharedPreferenceUtil.getSet(context, "music_name",
		 null);
		 if(set!=null){
			 for (Iterator<String> iter = set.iterator(); iter.hasNext();) {
				String item = iter.next();
				sBuffer.append(item+"\n");
			}
		 }
		return sBuffer;
	}
	 
	/**
	 * Toggles between editing and saving: the first press, with status false, unlocks the field;
	 * the next press writes its text under "phoneno" and locks it again. The status then flips,
	 * ready for the following press.
	 */
	public void button_setting(View view){
		if(!button_cailing_setting_status){
			button_cailing_edittext.setEnabled(true);
		}else{
			SharedPreferenceUtil.putString(MainActivity.this, "phoneno", button_cailing_edittext.getText().toString());
			button_cailing_edittext.setEnabled(false);
		}
		button_cailing_setting_status=button_cailing_setting_status?false:true;
	}
	
	public void button_exit(View view){
		// Detaches the hosted tab's view before the group finishes.
		tabcontent.removeAllViews();
		finish();
	}
	void showDefaultTab() {
		Intent intent = new Intent(this,MusicSpreadActivity.class);
		// The local activity manager starts MusicSpreadActivity with its class name as id, and its
		// decor view becomes the only child of the sliding body.
		View tabView = getLocalActivityManager().startActivity(MusicSpreadActivity.class.getName(), intent).getDecorView();
		tabcontent.removeAllViews();
		tabcontent.addView(tabView);
	}
	
	@Override
	public void onBackPressed() {
		// Back never closes this activity; it slides the left menu into view, and the embedded
		// MusicSpreadActivity forwards its own back presses here.
		slidingMenuView.snapToScreen(0);
	}

}
