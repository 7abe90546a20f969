/*
 * Drives the ad banner of MusicSpreadActivity against the test server. It covers the rotation of
 * pictures and their view counts, what a failed or list-less answer does, and where a click leads
 * for each ad. View counts come from the server's api/views JSON, so every check compares with a
 * count taken before the action. The main looper is advanced ten seconds at a time to move the
 * banner to its next picture.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.lorrelix.mobile.weiyuminimusic.async.http.GetAd;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MusicSpreadActivity;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	/**
	 * Returns 0 while the server has no count for adId, so a fresh server reads the same as one at
	 * zero.
	 */
	private static int views(String adId) {
		Integer count = JSON.parseObject(TestSupport.get("api/views")).getInteger(adId);
		return count == null ? 0 : count;
	}

	private static int allViews() {
		// Sums ids 1 to 3, the only ids these tests count; it is used where it doesn't matter
		// which picture was shown.
		return views("1") + views("2") + views("3");
	}

	@Test
	public void bannerShowsEachPictureInTurnAndCountsItsView() throws Exception {
		// Counts are read before launch because the first view may be counted as soon as the
		// picture loads.
		int first = views("1"), second = views("2");
		MusicSpreadActivity spread = TestSupport.spread(TestSupport.launch());
		ImageView ad = spread.findViewById(R.id.ad);
		TestSupport.waitFor(() -> ad.getDrawable() != null);
		assertEquals(TestSupport.server() + "ad1.png", SharedPreferenceUtil.getString(spread, "adUrl"));
		// The server's count rises asynchronously, so it is polled rather than read once.
		TestSupport.waitFor(() -> views("1") == first + 1);

		// Ten seconds on the main looper move the banner to the second picture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(TestSupport.server() + "ad2.png", SharedPreferenceUtil.getString(spread, "adUrl"));
		TestSupport.waitFor(() -> views("2") == second + 1);

		ListView list = spread.findViewById(R.id.music_list);
		// A first visible item of 1 must hide the banner, and scrolling back to item 0 must show
		// it again.
		spread.onScroll(list, 1, 3, 4);
		assertEquals(View.GONE, ad.getVisibility());
		spread.onScroll(list, 0, 3, 4);
		assertEquals(View.VISIBLE, ad.getVisibility());

		// opened again, as from the notification: still one picture and one view a period
		int before = allViews();
		// A second launch must not start a second rotation: each period may add exactly one view
		// across all pictures.
		MusicSpreadActivity again = TestSupport.spread(TestSupport.launch());
		TestSupport.waitFor(() -> allViews() == before + 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		TestSupport.waitFor(() -> allViews() >= before + 2);
		// The wait ends once the total reaches before + 2. The pause then gives a stray extra view
		// time to arrive, so the exact equality below catches a doubled rotation.
		Thread.sleep(500);
		assertEquals(before + 2, allViews());

		// closed: the pictures stop
		TestSupport.controller.pause().stop().destroy();
		// adUrl is read after destroy; if it is unchanged ten seconds later, no picture moved on.
		String last = SharedPreferenceUtil.getString(again, "adUrl");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(last, SharedPreferenceUtil.getString(again, "adUrl"));
	}

	@Test
	public void failedListToastsAndShowsTheLastPicture() throws Exception {
		MusicSpreadActivity spread = TestSupport.spread(TestSupport.launch());
		// Seeds adUrl so the failing request has a stored picture to show instead.
		SharedPreferenceUtil.putString(spread, "adUrl", TestSupport.server() + "ad3.png");
		ImageView view = new ImageView(spread);
		// No server listens on loopback port 1 here, so this request fails.
		GetAd.getAd(spread, "http://127.0.0.1:1/api/get_list", new RequestParams(), view);
		TestSupport.waitFor(() -> view.getDrawable() != null);
		assertEquals("No network: connect to Wi-Fi and try again", TestSupport.toast());

		// an answer without an ad list hides the banner
		ImageView noList = new ImageView(spread);
		// api/views answers JSON with counts but no ad list, and that must hide the view.
		GetAd.getAd(spread, TestSupport.server() + "api/views", new RequestParams(), noList);
		TestSupport.waitFor(() -> noList.getVisibility() == View.GONE);
	}

	@Test
	public void clickEndsWhereTheAdTypeSays() throws Exception {
		MusicSpreadActivity spread = TestSupport.spread(TestSupport.launch());
		Application app = RuntimeEnvironment.getApplication();
		ImageView ad = spread.findViewById(R.id.ad);
		TestSupport.waitFor(() -> ad.getDrawable() != null);
		// Without Wi-Fi the click only toasts.
		ad.performClick();
		assertEquals("No network: connect to Wi-Fi and try again", TestSupport.toast());

		TestSupport.connectWifi();
		ad.performClick();
		// The first ad asks in a dialog first; its sure button starts the download, which ends in
		// the install intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "weiyumini/app.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		// The saved file must be as long as the server's copy, so the whole body was written.
		assertEquals(new File("stubs/server/app.apk").length(), apk.length());

		// Ten seconds later the banner shows the next ad, whose click opens the browser directly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		ad.performClick();
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.org/", browser.getDataString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Clearing the earlier dialog lets the null check below prove that this click opened none.
		ShadowDialog.reset();
		ad.performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
