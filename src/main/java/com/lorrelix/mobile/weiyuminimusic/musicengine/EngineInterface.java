/*
 * Playback contract: play a descriptor byte range, pause, resume, stop, and create the player.
 */
package com.lorrelix.mobile.weiyuminimusic.musicengine;

import android.media.MediaPlayer;

import java.io.FileDescriptor;

public interface EngineInterface {
	public void play(FileDescriptor fd,long startOffset,long length)throws Exception;
	public void pause();
	public void stop();
	public void replay();
	public MediaPlayer initPlayer();
}
