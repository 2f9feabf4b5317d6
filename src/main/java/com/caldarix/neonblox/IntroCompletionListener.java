/*
 * Frees the intro MediaPlayer once playback ends, so its native resources are not kept.
 */
package com.caldarix.neonblox;

import android.media.MediaPlayer;

class IntroCompletionListener implements MediaPlayer.OnCompletionListener {

	final Lunch lunch;

	IntroCompletionListener(Lunch lunch) {
		this.lunch = lunch;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
