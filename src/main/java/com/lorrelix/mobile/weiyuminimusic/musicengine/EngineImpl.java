/*
 * Wraps a single MediaPlayer that plays a byte range of a file descriptor on the music stream.
 * initPlayer must run first to create the player. stop releases the player and sets it to null, so
 * every other call needs initPlayer again afterwards.
 */
package com.lorrelix.mobile.weiyuminimusic.musicengine;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.FileDescriptor;

public class EngineImpl implements EngineInterface {
	private MediaPlayer mediaPlayer;

	@Override
	public void play(FileDescriptor fd, long startOffset, long length)
			throws Exception {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		// Reset runs even when nothing is playing, so a player left prepared or finished can take
		// a new data source.
		mediaPlayer.reset();
		mediaPlayer.setDataSource(fd, startOffset, length);
		mediaPlayer.prepare();
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		mediaPlayer.pause();

	}

	@Override
	public void stop() {
		// Stops a playing player, then releases and drops it; initPlayer must run again before
		// further calls.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
	}

	@Override
	public void replay() {
		// Resumes from the current position, which works only after play has prepared the player.
		mediaPlayer.start();

	}

	@Override
	public MediaPlayer initPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		return mediaPlayer;
	}

}
