/*
 * Exercises the two-step colour-ring order end to end. Step one sends the phone number and asks
 * for a code SMS. The receiver registered for SMS_RECEIVED turns the next SMS into a confirm
 * dialog, and submitting that dialog sets the ring and stores the tune name. SMS delivery is
 * simulated by building a PDU by hand and calling the receiver directly. Step two also runs
 * against a throwaway HTTP server that echoes the query, so each case picks the exact reply.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.lorrelix.mobile.weiyuminimusic.async.http.CaiListenerSend;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MusicSpreadActivity;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ColourRingTest {
	/**
	 * Stored as phoneno before launch, so the order dialog can be checked for coming up prefilled
	 * with it.
	 */
	private static final String PHONE = "13800000000";
	/** Senders as the PDU writes them: 10658268008, the colour-ring service, and 13900000000. */
	private static final byte[] OPERATOR = {0x01, 0x56, 0x28, (byte) 0x86, 0x00, (byte) 0xF8};
	private static final byte[] FRIEND = {0x31, 0x09, 0x00, 0x00, 0x00, (byte) 0xF0};

	/**
	 * Seeds the stored number, launches a fresh activity and opens the order dialog on it.
	 */
	private MusicSpreadActivity orderStepOne(String phone) throws Exception {
		SharedPreferenceUtil.putString(RuntimeEnvironment.getApplication(), "phoneno", PHONE);
		return orderStepOne(TestSupport.spread(TestSupport.launch()), phone);
	}

	/**
	 * Row 2 is the tune that later assertions name; the dialog must open prefilled with the stored
	 * number before phone replaces it.
	 */
	private MusicSpreadActivity orderStepOne(MusicSpreadActivity spread, String phone) throws Exception {
		ListView list = spread.findViewById(R.id.music_list);
		list.getChildAt(2).findViewById(R.id.cailing_layout).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		EditText number = ask.findViewById(R.id.edit);
		assertEquals(PHONE, number.getText().toString());
		number.setText(phone);
		// Send starts step one; callers then wait for the toast reporting whether the code SMS
		// went out.
		ask.findViewById(R.id.send).performClick();
		return spread;
	}

	/** Delivers the SMS as the phone does, to the receiver the list registered. */
	private static Dialog receiveSms(MusicSpreadActivity spread, String text) throws Exception {
		return receiveSms(spread, OPERATOR, text);
	}

	private static Dialog receiveSms(MusicSpreadActivity spread, byte[] sender, String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The body is UTF-16 big-endian and its byte count goes in the length field; a
		// 10-character text gives 20 body bytes and a length byte of 20.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// no SMSC, SMS-DELIVER, an 11-digit sender, UCS-2 text, a fixed time stamp
		pdu.write(new byte[] {0, 4, 11, (byte) 0x81});
		pdu.write(sender);
		pdu.write(new byte[] {0, 8, 0x62, 0x21, 0x51, 0, 0, 0, 0, (byte) body.length});
		pdu.write(body);
		// The pdus extra is an array of byte arrays tagged with the 3gpp format, the shape of the
		// platform's SMS_RECEIVED broadcast.
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
		// Calling onReceive directly skips broadcast dispatch, so any dialog already exists when
		// this returns.
		smsReceiver().onReceive(spread, sms);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Keeps the last registered receiver that handles SMS_RECEIVED. null means none is registered,
	 * which the tests use to prove the receiver unregisters after one SMS.
	 */
	private static BroadcastReceiver smsReceiver() {
		BroadcastReceiver receiver = null;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")) {
				receiver = w.broadcastReceiver;
			}
		}
		return receiver;
	}

	@Test
	public void orderSendsTheCodeSmsAndSetsTheColourRing() throws Exception {
		MusicSpreadActivity spread = orderStepOne(PHONE);
		// The toast appears only after the server answers step one, so it is polled.
		TestSupport.waitFor(() -> "The code SMS is on its way".equals(TestSupport.toast()));
		// a friend's SMS comes first: the dialog opens without a code, and the next SMS opens none
		Dialog first = receiveSms(spread, FRIEND, "See you at eight");
		assertEquals("", ((EditText) first.findViewById(R.id.phone_yanzheng)).getText().toString());
		assertNull(smsReceiver());
		first.dismiss();

		ShadowToast.reset();
		// Ordering again on the same activity registers a new receiver, since the first one is
		// gone.
		orderStepOne(spread, PHONE);
		TestSupport.waitFor(() -> "The code SMS is on its way".equals(TestSupport.toast()));
		// The test server keeps the code SMS it would send to this number, so the test delivers
		// exactly that text.
		String text = JSON.parseObject(TestSupport.get("sms?phoneno=" + PHONE)).getString("text");
		Dialog confirm = receiveSms(spread, text);
		assertEquals(PHONE, ((EditText) confirm.findViewById(R.id.phone_no)).getText().toString());
		// The code is whatever follows the last colon of the text; for a text ending in ":1234"
		// that is 1234.
		assertEquals(text.substring(text.lastIndexOf(':') + 1),
				((EditText) confirm.findViewById(R.id.phone_yanzheng)).getText().toString());
		assertNull(smsReceiver());
		confirm.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(() -> "Colour ring set".equals(TestSupport.toast()));
		// Success stores the tune name as a one-element set under music_name and keeps the phone
		// number unchanged.
		assertEquals(Collections.singleton("گۈزەل ۋەتىنىم"),
				SharedPreferenceUtil.getSet(spread, "music_name", null));
		assertEquals(PHONE, SharedPreferenceUtil.getString(spread, "phoneno"));
	}

	@Test
	public void wrongCodeOrNumberIsRefused() throws Exception {
		MusicSpreadActivity spread = orderStepOne(PHONE);
		TestSupport.waitFor(() -> "The code SMS is on its way".equals(TestSupport.toast()));
		// The text carries the code 0, which the server refuses; the dialog is submitted unedited.
		receiveSms(spread, "Your colour ring verification code:0").findViewById(R.id.submit).performClick();
		TestSupport.waitFor(() -> "Failed: invalid verification code".equals(TestSupport.toast()));
		// A refused code must leave music_name unset.
		assertEquals(null, SharedPreferenceUtil.getSet(spread, "music_name", null));

		// Step one refuses a five-digit number, so no code SMS is sent.
		orderStepOne("12345");
		TestSupport.waitFor(() -> "The code SMS could not be sent".equals(TestSupport.toast()));
	}

	@Test
	public void stepTwoFailsOnUnknownAnswersAndLostServer() throws Exception {
		MusicSpreadActivity spread = TestSupport.spread(TestSupport.launch());
		// Port 0 lets the system pick a free port. The handler answers each request with its own
		// query string, so each URL below decides its reply body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] answer = exchange.getRequestURI().getQuery().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
		try {
			// Three cases: an unknown status, status 2 with empty results, and an unreachable
			// port. Each must end in the same failure toast.
			for (String url : new String[] {base + URLEncoder.encode("{\"status\":\"5\",\"results\":\"99999\"}", "UTF-8"),
					base + URLEncoder.encode("{\"status\":\"2\",\"results\":\"\"}", "UTF-8"), "http://127.0.0.1:1/"}) {
				// Clearing toasts between cases makes each wait see only its own case's toast.
				ShadowToast.reset();
				CaiListenerSend.post_step_sen(spread, url, new RequestParams(), "Dutar");
				TestSupport.waitFor(() -> "The colour ring could not be set".equals(TestSupport.toast()));
			}
		} finally {
			server.stop(0);
		}
		// No failure may record the tune.
		assertEquals(null, SharedPreferenceUtil.getSet(spread, "music_name", null));
	}
}
