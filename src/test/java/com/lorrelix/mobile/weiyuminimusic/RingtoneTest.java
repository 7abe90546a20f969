/*
 * Sets a listed tune as ringtone and checks every trace of it: the menu line, the toast, the saved
 * name, the copy under weiyumini/lingsheng and the bytes behind the default ringtone. It then
 * removes that folder and checks that a second attempt changes none of them.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

	@Test
	public void bellCopiesTheTuneAndMakesItTheDefaultRingtone() throws Exception {
		MainActivity main = TestSupport.launch();
		ListView list = TestSupport.spread(main).findViewById(R.id.music_list);
		TextView line = main.findViewById(R.id.button_lingsheng_setting);
		// Row 2 holds 3.wav; the menu's ringtone line changes only once the work is done, so it is
		// polled.
		list.getChildAt(2).findViewById(R.id.bell_layout).performClick();
		TestSupport.waitFor(() -> "3.wav".equals(line.getText().toString()));

		assertEquals("Set as ringtone", TestSupport.toast());
		assertEquals("گۈزەل ۋەتىنىم", SharedPreferenceUtil.getString(main, "lingsheng"));
		File copy = new File(Environment.getExternalStorageDirectory(), "weiyumini/lingsheng/3.wav");
		byte[] tune = Files.readAllBytes(copy.toPath());
		// The copy must be exactly 16044 bytes long, so a partial copy fails here.
		assertEquals(16044, tune.length);
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
		// Reading back through the resolver proves the default URI leads to the tune's bytes, not
		// just to a row.
		try (InputStream in = main.getContentResolver().openInputStream(ringtone)) {
			assertArrayEquals(tune, in.readAllBytes());
		}

		// without its folder the tune can't be copied: nothing is set, shown or saved
		copy.delete();
		copy.getParentFile().delete();
		ShadowToast.reset();
		list.getChildAt(0).findViewById(R.id.bell_layout).performClick();
		// The latest dialog closing marks the end of the attempt; no toast may have been shown by
		// then.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(TestSupport.toast());
		// The name and the default URI must still be those from the first tune.
		assertEquals("گۈزەل ۋەتىنىم", SharedPreferenceUtil.getString(main, "lingsheng"));
		assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
	}
}
