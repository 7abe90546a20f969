/*
 * Runs as an unbound service that plays bundled asset audio when it receives broadcasts. onCreate
 * creates the engine and its player, then registers receivers for the play, replay and pause
 * actions. onDestroy stops the engine and unregisters all three receivers. A play broadcast
 * carries a url extra naming a file in the assets music folder, and that file is handed to the
 * engine as an offset and length within the package file.
 */
package com.lorrelix.mobile.weiyuminimusic.musicengine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.IBinder;

import java.io.FileDescriptor;

public class MusicEngine extends Service {

	private EngineInterface engine;
	Music_play m_play;
	Music_replay m_replay;
	Music_pause m_pause;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engine = new EngineImpl();
		engine.initPlayer();
		m_play = new Music_play();
		registerReceiver(m_play, new IntentFilter("play"));
		m_replay = new Music_replay();
		registerReceiver(m_replay, new IntentFilter("replay"));
		m_pause = new Music_pause();
		registerReceiver(m_pause, new IntentFilter("pause"));

	}

	@Override
	public void onDestroy() {
		engine.stop();
		unregisterReceiver(m_play);
		unregisterReceiver(m_replay);
		unregisterReceiver(m_pause);
		super.onDestroy();
	}

	private void music_prepare(Context context, String url) {
		try {
			AssetManager am = context.getAssets();
			// For example, url song.mp3 opens music/song.mp3. openFd works only for assets stored
			// uncompressed.
			final AssetFileDescriptor af = am.openFd("music/" + url);
			FileDescriptor fd = af.getFileDescriptor();
			engine.play(fd, af.getStartOffset(), af.getLength());
			af.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class Music_play extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String url = intent.getStringExtra("url");
			music_prepare(context, url);
		}
	}

	private class Music_replay extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			engine.replay();
		}
	}

	private class Music_pause extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			engine.pause();
		}
	}

}
