/*
 * Releases each effect's MediaPlayer once its playback finishes, so repeated effects do not pile
 * up players.
 */
package com.caldarix.neonblox;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundThread thread;

	SoundCompletionListener(SoundThread thread) {
		this.thread = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
