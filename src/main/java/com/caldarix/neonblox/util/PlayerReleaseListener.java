/*
 * Releases a MediaPlayer once playback completes, so it cannot be reused afterward.
 */
package com.caldarix.neonblox.util;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener
{
	@Override
	public void onCompletion(MediaPlayer player)
	{
		player.release();
	}
}
