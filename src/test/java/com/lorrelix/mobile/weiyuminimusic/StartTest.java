/*
 * Checks what a launch shows and does: the bundled tunes in numeric order, their names shaped by
 * ArabicUtil, the menu titles and the ringtone folder it creates. It also covers the update-check
 * toasts with and without Wi-Fi, and the analytics calls logged during a resume, an action and a
 * pause.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;
import com.lorrelix.mobile.weiyuminimusic.util.ArabicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherListsTheBundledTunesInNumericOrder() throws Exception {
		MainActivity main = TestSupport.launch();
		ListView list = TestSupport.spread(main).findViewById(R.id.music_list);
		List<String> ids = new ArrayList<>();
		// Each adapter item is a String array: index 0 is the file name, 1 the author, 2 the tune
		// name, as the print shows.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String[] tune = (String[]) list.getAdapter().getItem(i);
			ids.add(tune[0]);
			System.out.println("tune " + tune[0] + ": " + tune[2] + " by " + tune[1]);
		}
		// Numeric order puts 10.wav last, where a plain string sort would put it right after
		// 1.wav.
		assertEquals(List.of("1.wav", "2.wav", "3.wav", "4.wav", "5.wav", "6.wav", "7.wav", "8.wav", "9.wav", "10.wav"), ids);
		TextView name = list.getChildAt(0).findViewById(R.id.music_name);
		// The shown name must be the shaped form, and shaping must change this word.
		assertEquals(ArabicUtil.change("ئانا").toString(), name.getText().toString());
		assertNotEquals("ئانا", name.getText().toString());
		// a sign that is neither a letter of the tables nor a break stays as it is
		assertEquals(ArabicUtil.change("ئانا") + "-" + ArabicUtil.change("ۋەتەن"), ArabicUtil.change("ئانا-ۋەتەن").toString());
		assertEquals("Current ringtone", ((TextView) main.findViewById(R.id.button_lingsheng_setting_title)).getText().toString());
		assertEquals("Colour rings set", ((TextView) main.findViewById(R.id.button_cailing_setting_title)).getText().toString());
		assertEquals("Exit", ((TextView) main.findViewById(R.id.exit)).getText().toString());
		// Launch must create the ringtone folder.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "weiyumini/lingsheng").isDirectory());
	}

	@Test
	public void updateCheckToastsItsStatus() throws Exception {
		TestSupport.launch();
		// Wi-Fi is off by default, so the check is skipped with a toast; after connecting, a
		// second launch reaches the server.
		TestSupport.waitFor(() -> "No Wi-Fi: update check skipped".equals(TestSupport.toast()));
		TestSupport.connectWifi();
		TestSupport.launch();
		TestSupport.waitFor(() -> "No update".equals(TestSupport.toast()));
	}

	@Test
	public void analyticsHearsResumePauseAndActions() throws Exception {
		MainActivity main = TestSupport.launch();
		ListView list = TestSupport.spread(main).findViewById(R.id.music_list);
		list.getChildAt(0).findViewById(R.id.try_listener_layout).performClick();
		// Pausing adds the onPause call that ends the expected sequence.
		TestSupport.controller.pause();
		List<String> calls = new ArrayList<>();
		// The analytics calls are read back in order from the log under this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			calls.add(item.msg);
		}
		assertEquals(List.of("onResume MusicSpreadActivity", "onEvent try_listener", "onPause MusicSpreadActivity"), calls);
	}
}
