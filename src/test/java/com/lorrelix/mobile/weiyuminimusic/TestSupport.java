/*
 * Test helpers that start the Python server at stubs/server/server.py once per JVM, point the
 * app's address properties at it, and boot MainActivity under Robolectric. launch() and get() both
 * go through server(), which keeps the base URL in system properties, so every later call reuses
 * the same process. launch() must come before spread(), toast() or any list check. It swaps in the
 * media-info provider and the feature flag, keeps the controller in a static field, and waits
 * until the tune list has an adapter.
 */
package com.lorrelix.mobile.weiyuminimusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.lorrelix.mobile.weiyuminimusic.pride.R;
import com.lorrelix.mobile.weiyuminimusic.ui.MainActivity;
import com.lorrelix.mobile.weiyuminimusic.ui.MusicSpreadActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Starts the stubs/ server once per JVM and launches the app as the launcher would. */
public class TestSupport {
	/**
	 * Set by launch(). Each call replaces it.
	 */
	public static ActivityController<MainActivity> controller;

	/**
	 * The test.server property is the only guard, so a value set before the first call (for
	 * example with -Dtest.server) skips starting Python and is returned as is.
	 */
	public static synchronized String server() throws Exception {
		if (System.getProperty("test.server") == null) {
			Process p = new ProcessBuilder("python3", "stubs/server/server.py", "0").start();
			// Kills the server when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
			// Blocks until the server prints its first line. If the process dies first, line is
			// null and the substring below throws.
			String line = out.readLine();
			// Drains the rest of stdout so the pipe never fills and stalls the server. Being a
			// daemon thread, it does not keep the JVM alive.
			Thread log = new Thread(() -> out.lines().forEach(l -> System.out.println("[server] " + l)));
			log.setDaemon(true);
			log.start();
			String base = line.substring(line.indexOf("http"));
			System.setProperty("test.server", base);
			System.setProperty("remote.address", base);
			System.setProperty("ad.address", base);
		}
		return System.getProperty("test.server");
	}

	public static String get(String path) {
		try (Scanner s = new Scanner(new URL(server() + path).openStream(), "UTF-8")) {
			// "\A" matches only at the start of input, so next() returns the whole body as one
			// token. An empty body throws, which is wrapped as an AssertionError.
			return s.useDelimiter("\\A").next();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Launches MainActivity as the launcher does, and waits for the list of tunes. */
	public static MainActivity launch() throws Exception {
		server();
		// The host's part. ShadowMediaPlayer wants media info for every data source, and
		// LocalActivityManager needs this sandbox flag off under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// Replaces the static field by reflection. The fake flags stay in place for every later
		// test in this JVM.
		Field f = Flags.class.getDeclaredField("FEATURE_FLAGS");
		f.setAccessible(true);
		f.set(null, flags);
		// setup() runs the activity through create, start, resume and visible before returning.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Robolectric's ShadowActivity answers getParent() from its own field, not from the group.
		shadowOf(spread(main)).setParent(main);
		ListView list = spread(main).findViewById(R.id.music_list);
		waitFor(() -> list.getAdapter() != null);
		return main;
	}

	public static MusicSpreadActivity spread(MainActivity main) {
		// Returns null if the group has not started that child yet.
		return (MusicSpreadActivity) main.getLocalActivityManager().getActivity(MusicSpreadActivity.class.getName());
	}

	public static void connectWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With this connected Wi-Fi info, the update stub reports status 1 instead of 2.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
	}

	/** The text of the app's shared toast, as last shown. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Null before any toast. Assumes the toast's view holds a TextView with id toast_title.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_title)).getText().toString();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms is the ten seconds, plus whatever time the looper work itself takes.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		// A last idle and check, so a condition met on the final round still passes.
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", condition.getAsBoolean());
	}
}
