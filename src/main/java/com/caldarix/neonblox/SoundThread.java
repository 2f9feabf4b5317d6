/*
 * Plays one sound resource on its own thread: it creates a MediaPlayer with the NeonBlox context,
 * starts it, and registers the listener that releases the player afterwards.
 */
package com.caldarix.neonblox;

import android.media.MediaPlayer;

class SoundThread extends Thread {

	final NeonBlox owner;
	int soundResId;
	MediaPlayer player;

	public SoundThread(NeonBlox owner, int soundResId) {
		super();
		this.owner = owner;
		this.soundResId = soundResId;
	}

	@Override
	public void run() {
		player = MediaPlayer.create(owner, soundResId);
		player.start();
		player.setOnCompletionListener(new SoundCompletionListener(this));
		super.run();
	}
}
