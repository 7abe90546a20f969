/*
 * Plays tunes from the list through the MusicEngine service and checks the player, the
 * notification and the row icons after each click. The media info provider gives a 1000 ms tune
 * for any source and counts how many tunes were opened, which tells a resume from a fresh load.
 * The engine's MediaPlayer is reached by reflection, and its shadow asserts on any call made in
 * the wrong state.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import com.lorrelix.mobile.weiyuminimusic.musicengine.EngineImpl;
import com.lorrelix.mobile.weiyuminimusic.musicengine.MusicEngine;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void listenPlaysPausesResumesAndSwitchesTunes() throws Exception {
		MainActivity main = TestSupport.launch();
		AtomicInteger tunesOpened = new AtomicInteger();
		// Called once per data source given to a player, so tunesOpened counts loads, not plays.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			tunesOpened.incrementAndGet();
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// the host's part: the service MusicSpreadActivity started
		MusicEngine engine = Robolectric.buildService(MusicEngine.class).create().get();
		// a device's player refuses a call made in the wrong state
		shadowOf(player(engine)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		ListView list = TestSupport.spread(main).findViewById(R.id.music_list);
		View first = list.getChildAt(0), second = list.getChildAt(1);

		// On row 0 the first click starts the tune, the second pauses it and the third resumes it.
		first.findViewById(R.id.try_listener_layout).performClick();
		TestSupport.waitFor(() -> player(engine).isPlaying());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals(R.drawable.pause, shownDrawable(first));

		first.findViewById(R.id.try_listener_layout).performClick();
		TestSupport.waitFor(() -> !player(engine).isPlaying());
		assertEquals(R.drawable.play, shownDrawable(first));
		first.findViewById(R.id.try_listener_layout).performClick();
		TestSupport.waitFor(() -> player(engine).isPlaying());
		// Still 1: resuming must reuse the loaded tune rather than open it again.
		assertEquals(1, tunesOpened.get());

		// Another row loads a second tune and swaps the icons: the old row back to play, the new
		// row to pause.
		second.findViewById(R.id.try_listener_layout).performClick();
		TestSupport.waitFor(() -> tunesOpened.get() == 2 && player(engine).isPlaying());
		assertEquals(R.drawable.play, shownDrawable(first));
		assertEquals(R.drawable.pause, shownDrawable(second));

		// a service stopped before it played anything stops without a fault
		ServiceController<MusicEngine> idle = Robolectric.buildService(MusicEngine.class).create();
		// Destroying an engine that never played must make no invalid-state call, or the asserting
		// shadow fails the test.
		shadowOf(player(idle.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		idle.destroy();
	}

	/**
	 * Gives the resource id that the play/pause background was created from, so it can be compared
	 * with R.drawable ids.
	 */
	private static int shownDrawable(View row) {
		return shadowOf(row.findViewById(R.id.try_listener).getBackground()).getCreatedFromResId();
	}

	/**
	 * Reads the private engine field of the service, then the private mediaPlayer field of that
	 * EngineImpl; a renamed field surfaces here as an AssertionError.
	 */
	private static MediaPlayer player(MusicEngine service) {
		try {
			Field engine = MusicEngine.class.getDeclaredField("engine");
			engine.setAccessible(true);
			Field mp = EngineImpl.class.getDeclaredField("mediaPlayer");
			mp.setAccessible(true);
			return (MediaPlayer) mp.get(engine.get(service));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
