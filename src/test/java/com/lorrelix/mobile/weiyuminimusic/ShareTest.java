/*
 * Shares row 2 through the share dialog twice. With no target package installed, the test expects
 * a toast and no started activity. After installing the package, it expects an intent addressed to
 * that package carrying the tune's URL and description.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MusicSpreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareHandsTheTuneToWeChatOrSaysItIsMissing() throws Exception {
		MusicSpreadActivity spread = TestSupport.spread(TestSupport.launch());
		ListView list = spread.findViewById(R.id.music_list);
		list.getChildAt(2).findViewById(R.id.share_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.friend).performClick();
		assertEquals("不成功", TestSupport.toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Installing a bare PackageInfo is enough for the package manager to report the package
		// present.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		list.getChildAt(2).findViewById(R.id.share_layout).performClick();
		// This time the friends button is used, and the intent's scene extra must be 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.friends).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(1, sent.getIntExtra("scene", -1));
		// The tune URL ends in the row's file name, 3.wav.
		assertEquals("http://203.0.113.10:9005/music_new/3.wav", sent.getStringExtra("musicDataUrl"));
		assertEquals("Listen to this Uyghur ringtone", sent.getStringExtra("description"));
	}
}
