/*
 * Builds three custom dialogs from inflated layouts, giving every label BaseData.face and passing
 * its text through ArabicUtil.change. Each dialog reports user input through a caller-supplied
 * interface: sendClickListener for the single phone field, sendOnClickListener for the phone and
 * verification fields, and Down2Install for the download prompt. Every button handler calls its
 * callback first and closes the dialog afterwards.
 */
package com.lorrelix.mobile.weiyuminimusic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.basedata.BaseData;
import com.lorrelix.mobile.weiyuminimusic.pride.R;

public class DialogUtil {
	/**
	 * Receives the text of CaixinInfoDialog's phone field when send is pressed.
	 */
	public interface sendClickListener {
		public abstract void doInBackground(String... params);
	}
	public static abstract interface OnDialogClickListener {
		public abstract void onClick(int which);
	}
	/**
	 * Send passes the field's current text as the only argument to scl, then dismisses; cancel
	 * only dismisses.
	 */
	public static void CaixinInfoDialog(final Activity act,
			sendClickListener scl) {
		View dialogContent = act.getLayoutInflater().inflate(
				R.layout.dialog_caixin_setting, null);

		final AlertDialog dialog = new AlertDialog.Builder(act).create();
		dialog.setView(dialogContent);
		dialog.setCancelable(true);
		dialog.show();

		TextView title = (TextView)dialogContent.findViewById(R.id.title); 
		title.setTypeface(BaseData.face);
		title.setText(ArabicUtil
				.change(act.getResources().getString(R.string.cailing_title)));
		final EditText edit = (EditText) dialogContent.findViewById(R.id.edit);
		edit.setTypeface(BaseData.face);
		String phoneNo = SharedPreferenceUtil.getString(act, "phoneno");

		// A blank, whitespace-only or literal "null" saved value shows the hint; otherwise the
		// saved number is filled in and is sent unchanged if the user does not edit it.
		if (phoneNo.trim().equals("") || phoneNo.equals("null")) {
			edit.setHint(ArabicUtil.change(act.getResources().getString(
					R.string.cailing_tip)));
		} else {
			edit.setText(phoneNo);
		}
		Button send = (Button) dialogContent.findViewById(R.id.send);
		send.setTypeface(BaseData.face);
		send.setText(ArabicUtil.change(act.getResources().getString(R.string.submit)));
		Button cancel = (Button) dialogContent.findViewById(R.id.cancel);
		cancel.setTypeface(BaseData.face);
		cancel.setText(ArabicUtil.change(act.getResources().getString(R.string.cancel)));
		
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scl.doInBackground(edit.getText().toString());
				dialog.dismiss();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Used by CaixinSettingDialog: changeEditContent is called once while building, doInBackground
	 * on submit with the phone number then the code.
	 */
	public interface sendOnClickListener {
		public abstract void changeEditContent(EditText phoneNo,
				EditText verifyCode);

		public abstract void doInBackground(String... params);
	}

	/**
	 * scl.changeEditContent receives both fields after the dialog is shown, so the caller can fill
	 * or watch them; submit passes the phone number first and the code second.
	 */
	public static void CaixinSettingDialog(final Activity act,
			sendOnClickListener scl) {
		View dialogContent = act.getLayoutInflater().inflate(
				R.layout.dialog_caixin_yanzheng, null);

		final AlertDialog dialog = new AlertDialog.Builder(act).create();
		dialog.setView(dialogContent);
		dialog.setCancelable(true);
		dialog.show();

		TextView phone_title = (TextView) dialogContent
				.findViewById(R.id.phone_title);
		phone_title.setTypeface(BaseData.face);
		phone_title.setText(ArabicUtil.change(act.getResources().getString(
				R.string.cailing_huifu_title)));

		final EditText phone_no = (EditText) dialogContent
				.findViewById(R.id.phone_no);

		final EditText phone_yanzheng = (EditText) dialogContent
				.findViewById(R.id.phone_yanzheng);

		Button submit = (Button)dialogContent.findViewById(R.id.submit);
		submit.setTypeface(BaseData.face);
		submit.setText(ArabicUtil.change(act.getResources().getString(R.string.cailing_huifu_submit)));
		Button cancel=(Button)dialogContent.findViewById(R.id.cancel);
		cancel.setTypeface(BaseData.face);
		cancel.setText(ArabicUtil.change(act.getString(R.string.cancel)));
		scl.changeEditContent(phone_no, phone_yanzheng);

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scl.doInBackground(phone_no.getText().toString(),
						phone_yanzheng.getText().toString());
				dialog.dismiss();
			}
		});

	}
	/**
	 * sure and cancel are the button labels. Confirming calls dow(), cancelling calls cancel();
	 * closing with back skips both callbacks, since the built dialog stays cancelable.
	 */
	public static void showDownloadDialog(Activity context,
			final Down2Install down2Install, String sure, String cancel) {
		View dialogContent = context.getLayoutInflater().inflate(
				R.layout.ad_setting, null);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setView(dialogContent);

		TextView phone_title = (TextView) dialogContent
				.findViewById(R.id.title);
		phone_title.setTypeface(BaseData.face);
		phone_title.setText(ArabicUtil.change(context.getString(R.string.begindownload)));
		Button sureB = (Button) dialogContent.findViewById(R.id.sure);
		sureB.setTypeface(BaseData.face);
		sureB.setText(ArabicUtil.change(sure));
		Button cancelB = (Button) dialogContent.findViewById(R.id.cancel);
		cancelB.setTypeface(BaseData.face);
		cancelB.setText(ArabicUtil.change(cancel));
		// 显示
		final Dialog dialog = alertDialog.create();
		dialog.show();
		sureB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				down2Install.dow();
				dialog.cancel();
				dialog.dismiss();
			}
		});

		cancelB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				down2Install.cancel();
				dialog.cancel();
				dialog.dismiss();
			}
		});

	}
	/**
	 * Callbacks for showDownloadDialog's confirm and cancel buttons; each runs before the dialog
	 * closes.
	 */
	public interface Down2Install {
		public abstract void dow();

		public abstract void cancel();
	}

}
