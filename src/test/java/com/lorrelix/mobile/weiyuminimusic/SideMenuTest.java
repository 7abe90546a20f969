/*
 * Seeds a stored tune name and phone number, launches the main screen and walks through the side
 * menu. It opens the menu with back, closes it with its first tab, edits the number and exits.
 * Scroll position shows which screen of SlidingMenuView is visible: the view's width means the
 * body, 0 the menu.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;
import com.lorrelix.mobile.weiyuminimusic.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	@Test
	public void backShowsTheMenuWhichSavesTheNumberAndExits() throws Exception {
		// Stored before launch, so the menu shows them from its first layout.
		SharedPreferenceUtil.putSet(RuntimeEnvironment.getApplication(), "music_name", Collections.singleton("Dutar"));
		SharedPreferenceUtil.putString(RuntimeEnvironment.getApplication(), "phoneno", "13800000000");
		MainActivity main = TestSupport.launch();
		View menu = main.findViewById(R.id.sliding_menu_view);
		int width = menu.getWidth();
		assertTrue(width > 0);
		assertEquals(width, menu.getScrollX());
		assertEquals("Dutar", ((TextView) main.findViewById(R.id.button_cailing_setting)).getText().toString());

		// Back on the list screen opens the menu instead of leaving.
		TestSupport.spread(main).onBackPressed();
		assertEquals(0, menu.getScrollX());
		((ViewGroup) main.findViewById(R.id.left_sliding_tab)).getChildAt(0).performClick();
		// Clicking the first child of the left tab scrolls back to the body.
		assertEquals(width, menu.getScrollX());

		EditText number = main.findViewById(R.id.button_cailing_edittext);
		assertEquals("13800000000", number.getText().toString());
		assertFalse(number.isEnabled());
		// change_phone_num toggles editing: the first click enables the field, and the second
		// disables it and saves its text as phoneno.
		main.findViewById(R.id.change_phone_num).performClick();
		assertTrue(number.isEnabled());
		number.setText("13911112222");
		main.findViewById(R.id.change_phone_num).performClick();
		assertFalse(number.isEnabled());
		assertEquals("13911112222", SharedPreferenceUtil.getString(main, "phoneno"));

		// The exit entry must finish the activity.
		main.findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}
}
