/*
 * Binds a list of song rows (each a String array whose index 0 holds the file name, 1 the author
 * and 2 the title) to list items, and turns taps on a row's four action areas into work: preview
 * playback, ringtone setting, a two-step ring-back tone subscription, and text sharing. Playback
 * is driven by package-local broadcasts, and the map field holds the single row currently loaded
 * so recycled views can redraw the right play or pause icon. The subscription flow shares phoneNO
 * between the first dialog's request and the SMS receiver, which reads the incoming code, shows
 * the second dialog and then unregisters itself.
 */
package com.lorrelix.mobile.weiyuminimusic.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.lorrelix.mobile.weiyuminimusic.async.http.CaiListenerSend;
import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.http.RemoteSession;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;
import com.lorrelix.mobile.weiyuminimusic.ui.MusicSpreadActivity;
import com.lorrelix.mobile.weiyuminimusic.util.ArabicUtil;
import com.lorrelix.mobile.weiyuminimusic.util.AsyncBellSettingUtil;
import com.lorrelix.mobile.weiyuminimusic.util.DialogUtil;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;
import com.lorrelix.mobile.weiyuminimusic.util.ToastUtil;
import com.lorrelix.mobile.weiyuminimusic.util.WeixinUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListAdapter extends BaseAdapter {
	private List<String[]> music_list;
	private LayoutInflater mInflater;
	private ImageButton try_listen;
	/**
	 * While no row is loaded this is false. After each completed playpauseControl call it is false
	 * while audio plays and true while it is paused.
	 */
	private boolean play_pause = false;
	/**
	 * True until the first preview tap, which takes the branch that plays without touching an
	 * earlier row.
	 */
	private boolean oneTime = true;
	private Context context;
	/**
	 * Holds at most one entry: the position of the loaded row and its play button.
	 * playpauseControl clears it before adding a new one.
	 */
	private Map<Integer, ImageButton> map;
	private NotificationManager notificationManager;
	private String phoneNO;
	private ViewHolder holder;
	private SMSBroadcastReceiver sms;
	/**
	 * Share dialog, stored so its button listeners can close it. It is assigned before show(), so
	 * it is always set by the time a button is clicked.
	 */
	private Dialog d;

	public MusicListAdapter(Context context, List<String[]> music_list) {
		this.context = context;
		this.music_list = music_list;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		map = new HashMap<Integer, ImageButton>();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// One receiver instance is reused for every subscription attempt; its music fields are
		// overwritten before each registration.
		sms = new SMSBroadcastReceiver();
	}

	@Override
	public int getCount() {
		return music_list.size();
	}

	@Override
	public Object getItem(int position) {
		return music_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		String[] info = music_list.get(position);
		holder = new ViewHolder();
		if (view == null) {

			// Each click listener is attached only when a view is first inflated. Listeners find
			// their row through the parent's tag, not through a captured position, so recycled
			// views still act on the row they currently show.
			view = mInflater.inflate(R.layout.spread_activity_item, null);
			holder.author = (TextView) view.findViewById(R.id.author);
			holder.music_name = (TextView) view.findViewById(R.id.music_name);
			holder.try_listener = (ImageButton) view.findViewById(R.id.try_listener);
			holder.bell = (ImageButton) view.findViewById(R.id.bell);
			holder.cailing = (ImageButton) view.findViewById(R.id.cailing);

			holder.try_listener_layout = (LinearLayout) view.findViewById(R.id.try_listener_layout);
			holder.bell_layout = (LinearLayout) view.findViewById(R.id.bell_layout);
			holder.cailing_layout = (LinearLayout) view.findViewById(R.id.cailing_layout);
			holder.share_layout = (LinearLayout) view.findViewById(R.id.share_layout);
			holder.try_listener_layout.setOnClickListener(new BtnClickListener());
			holder.bell_layout.setOnClickListener(new BtnClickListener());
			holder.cailing_layout.setOnClickListener(new BtnClickListener());
			holder.share_layout.setOnClickListener(new BtnClickListener());
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Refreshed on every bind, because recycling moves a view to new positions and the
		// listeners read pos at click time.
		holder.pos = position;

		// Sets the icon from the map rather than from the recycled view's previous state; for
		// example, if position 3 is loaded, only the view bound to 3 shows pause.
		if (!map.isEmpty()) {
			if (map.containsKey(position))
				holder.try_listener.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pause));
			else
				holder.try_listener.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play));
		} else
			holder.try_listener.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play));
		holder.author.setTypeface(BaseData.face);// 阿文 字体
		holder.author.setText(ArabicUtil.change(info[1]));
		holder.music_name.setTypeface(BaseData.face);
		holder.music_name.setText(ArabicUtil.change(info[2]));
		return view;
	}

	public class BtnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.try_listener_layout:
				Notification n = new Notification(R.drawable.app_icon, "uyghurqa tallanma ranglik kongguraklar",
						System.currentTimeMillis());
				// Keeps the notification from being swiped away; clearNotification removes it
				// later by the same id 1.
				n.flags = Notification.FLAG_NO_CLEAR;
				Intent i = new Intent(context, MainActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
				n.setLatestEventInfo(context, "uyghurqa tallanma ranglik kongguraklar", null, contentIntent);
				notificationManager.notify(1, n);
				playpauseControl(v);
				MobclickAgent.onEvent(context, "try_listener");// 友盟
				break;
			case R.id.bell_layout:
				// The cast relies on the tapped layout's direct parent being the row root, which
				// carries the ViewHolder tag set in getView.
				RelativeLayout rlayout = (RelativeLayout) v.getParent();
				MusicListAdapter.ViewHolder vholder = (MusicListAdapter.ViewHolder) rlayout.getTag();

				new AsyncBellSettingUtil(context).execute(music_list.get(vholder.pos)[0], music_list.get(vholder.pos)[2]);
				MobclickAgent.onEvent(context, "bell");// 友盟
				break;
			case R.id.cailing_layout:
				MobclickAgent.onEvent(context, "CaiLingClick");// 友盟
				RelativeLayout rlayout_cailing = (RelativeLayout) v.getParent();
				MusicListAdapter.ViewHolder vholder_cailing = (MusicListAdapter.ViewHolder) rlayout_cailing.getTag();

				// Step one: the dialog supplies the phone number, which is kept in phoneNO for the
				// receiver's second step, and the numeric part of the file name is sent with it.
				DialogUtil.CaixinInfoDialog((MusicSpreadActivity) context, new DialogUtil.sendClickListener() { // 显示手机号码和确认无误可彩排时的对话框

					@Override
					public void doInBackground(String... no) {
						RequestParams params = new RequestParams();
						try {
							params.put("nokey", "true");
							phoneNO = no[0];
							params.put("phoneno", phoneNO);
							// With a file name like "12.mp3", splitNum yields "12".
							params.put("music_file", splitNum(music_list.get(vholder_cailing.pos)[0]));
						} catch (Exception e) {
							e.printStackTrace();
						}
						CaiListenerSend.post_step_fir((MusicSpreadActivity) context, RemoteSession.REMOTE_ADDRESS + "send_confirm_sms_by_file", params);

					}
				});
				/** 注册短信广播，用于读取验证码 **/
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.provider.Telephony.SMS_RECEIVED");
				// Registered together with showing the first dialog, so the receiver is already
				// listening when the confirmation message arrives.
				filter.setPriority(Integer.MAX_VALUE);
				// Throws NumberFormatException if the text before the first dot is not an integer.
				// The exception is not caught here, so the receiver is not registered.
				sms.setMusic_file(Integer.parseInt(splitNum(music_list.get(vholder_cailing.pos)[0])));
				sms.setMusic_name(music_list.get(vholder_cailing.pos)[2]);

				// Only senders holding this permission can deliver to the receiver.
				context.registerReceiver(sms, filter, "android.permission.BROADCAST_SMS", null);

				break;
			case R.id.share_layout:
				WeiXinShared(v);
				break;

			}

		}

		private void WeiXinShared(View v) {
			RelativeLayout rlayout_share = (RelativeLayout) v.getParent();
			MusicListAdapter.ViewHolder vholder_share = (MusicListAdapter.ViewHolder) rlayout_share.getTag();
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			View view = LayoutInflater.from(context).inflate(R.layout.share_weixin_dialog, null);
			build.setView(view);

			TextView textView = (TextView) view.findViewById(R.id.textview);
			textView.setTypeface(BaseData.face);
			textView.setText(ArabicUtil.change(context.getString(R.string.weixin_title)));

			Button friend = (Button) view.findViewById(R.id.friend);
			friend.setTypeface(BaseData.face);
			friend.setText(ArabicUtil.change(context.getString(R.string.share_friend)));
			friend.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The boolean picks the share target: false for the friend button, true for
					// the friends button. Index 0 of the row is the shared text.
					WeixinUtil.shareText(context, false, music_list.get(vholder_share.pos)[0], context.getString(R.string.weixin_content));
					MobclickAgent.onEvent(context, "shareToFriend");// 友盟
					d.cancel();
					d.dismiss();

				}
			});
			Button friends = (Button) view.findViewById(R.id.friends);
			friends.setTypeface(BaseData.face);
			friends.setText(ArabicUtil.change(context.getString(R.string.share_friends)));
			friends.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					WeixinUtil.shareText(context, true, music_list.get(vholder_share.pos)[0], context.getString(R.string.weixin_content));
					MobclickAgent.onEvent(context, "shareToFriendS"); // 友盟
					d.cancel();
					d.dismiss();

				}
			});
			d = build.create();
			d.setCanceledOnTouchOutside(true);
			d.show();
		}

		private void playpauseControl(View v) {
			// The same parent view is used both to find the row's play button and, below, to read
			// its ViewHolder.
			View layout = (View) v.getParent();
			try_listen = (ImageButton) layout.findViewById(R.id.try_listener);
			RelativeLayout rl = (RelativeLayout) v.getParent();
			ViewHolder vh = (ViewHolder) rl.getTag();
			System.out.println("myIndex:" + vh.pos);
			// Trace: the first tap on row 3 plays it and leaves play_pause false after the final
			// toggle. A second tap pauses it (true), and a third sends replay (false again).
			if (oneTime) {
				try_listen.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pause));
				oneTime = false;
				map.put(vh.pos, try_listen);
				play_pause = !play_pause;
				sendMusicBroadcast("play", music_list.get(vh.pos)[0]);// 给播放service发送信号
			} else {
				if (map.containsKey(vh.pos)) {

					if (!play_pause) {
						try_listen.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play));
						sendMusicBroadcast("pause", music_list.get(vh.pos)[0]);
					}

					else {
						try_listen.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pause));
						sendMusicBroadcast("replay", music_list.get(vh.pos)[0]);
					}
				} else {

					// Different row: the single map entry is the old row, so its button is reset
					// to play before the map is replaced.
					ImageButton ib = map.get(map.keySet().iterator().next());
					ib.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play));
					try_listen.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pause));
					map.clear();
					map.put(vh.pos, try_listen);
					sendMusicBroadcast("play", music_list.get(vh.pos)[0]);
					// Redraws visible rows, since the old button may now belong to a recycled view
					// showing another position.
					notifyDataSetChanged();
					// Forced to true so the final toggle leaves false, marking the new row as
					// playing whatever state the old one was in.
					if (!play_pause)
						play_pause = true;
				}
			}
			play_pause = !play_pause;
		}
	}

	private void sendMusicBroadcast(String action, String url) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Limits delivery to receivers in this app's package. The action name ("play", "pause" or
		// "replay") is the command, and "url" carries the row's file name.
		intent.setPackage(context.getPackageName());
		intent.putExtra("url", url);
		context.sendBroadcast(intent);
	}

	public static class ViewHolder {
		public TextView author;
		public TextView music_name;
		public ImageButton try_listener;
		public ImageButton bell;
		public ImageButton cailing;
		public LinearLayout try_listener_layout;
		public LinearLayout bell_layout;
		public LinearLayout cailing_layout;
		public LinearLayout share_layout;
		public int pos;
	}

	/**
	 * 分开id与文件名
	 */
	private String splitNum(String urls) {

		int i = urls.indexOf(".");
		String index = urls.substring(0, i);
		System.out.println("index:" + index);
		return index;
	}

	/** 清除通知 **/
	public void clearNotification() {
		if (notificationManager != null)
			notificationManager.cancel(1);
	}

	/**
	 * Handles one incoming message per registration. It reads the code and opens the second
	 * subscription dialog, using the music fields set just before it was registered.
	 */
	class SMSBroadcastReceiver extends BroadcastReceiver {
		StringBuffer SMSAddress = new StringBuffer();
		StringBuffer SMSContent = new StringBuffer();
		String ma;
		int music_file;
		String music_name;

		public int getMusic_file() {
			return music_file;
		}

		public void setMusic_file(int music_file) {
			this.music_file = music_file;
		}

		public String getMusic_name() {
			return music_name;
		}

		public void setMusic_name(String music_name) {
			this.music_name = music_name;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			SmsMessage[] message = null;
			if (bundle != null) {
				Object[] pdusObjects = (Object[]) bundle.get("pdus");
				message = new SmsMessage[pdusObjects.length];
				// Cleared so parts from an earlier message are not mixed into this one.
				SMSAddress.setLength(0);
				SMSContent.setLength(0);
				for (int i = 0; i < pdusObjects.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) pdusObjects[i]);
				}
				// A long message arrives as several PDUs, so address and body are joined in order.
				for (SmsMessage s : message) {
					SMSAddress.append(s.getDisplayOriginatingAddress());// 电话号码
					SMSContent.append(s.getDisplayMessageBody());// 短息内容
					System.out.println("来信号码：" + SMSAddress + "\n短信内容：" + SMSContent);
				}
				// The code is taken only from messages whose sender matches the fixed pattern.
				// Other messages leave ma empty and the user types the code.
				if (SMSAddress.toString().matches("(10658268008)+") && (SMSContent != null || !SMSContent.equals(""))) {

					int indext = SMSContent.toString().lastIndexOf(":");
					// Takes everything after the last colon; for example, a body ending in
					// "code:4821" yields "4821". With no colon, lastIndexOf returns -1 and the
					// whole body is used.
					ma = SMSContent.toString().substring(indext + 1);

				} else
					ma = "";
				DialogUtil.CaixinSettingDialog((MusicSpreadActivity) context, new DialogUtil.sendOnClickListener() {

					@Override
					public void changeEditContent(EditText phone_no, EditText phone_yanzheng) {
						ToastUtil.showToastLong(context, context.getString(R.string.cailing_yanzhengma));
						// phoneNO was stored by the first dialog's step, so the number is filled
						// in without being entered again.
						phone_no.setText(phoneNO);
						if (ma != null && !ma.trim().equals(""))
							phone_yanzheng.setText(ma);
						phone_yanzheng.setText(phone_yanzheng.getText().toString());

					}

					@Override
					public void doInBackground(String... verifycode) {

						try {
							RequestParams params = new RequestParams();
							params.put("phoneno", phoneNO);
							params.put("music_file", "" + getMusic_file());
							// A code read from the message takes precedence; otherwise the value
							// at index 1 of the dialog's arguments is sent.
							if (!ma.trim().equals(""))
								params.put("rndcode", ma);
							else
								params.put("rndcode", verifycode[1]);
							CaiListenerSend.post_step_sen(context, RemoteSession.REMOTE_ADDRESS + "set_user_ring_by_file", params, getMusic_name());
							// Saved only after the request call returns without throwing.
							SharedPreferenceUtil.putString(context, "phoneno", phoneNO);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				/** 读取短信后解绑广播 **/
				MusicListAdapter.this.context.unregisterReceiver(this);
			}

		}

	}

	/** 解绑广播 **/
	public void unregisterReceiver() {
		// Catches the exception that unregisterReceiver throws when the receiver already
		// unregistered itself after reading a message. The field is nulled in every case.
		if (sms != null) {
			try {
				context.unregisterReceiver(sms);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				sms = null;
			}
		}
	}
}
