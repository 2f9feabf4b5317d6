/*
 * Saves the choice made in the sound dialog and gives feedback. Row 0 stores 0 and plays a short
 * sample; row 1 stores 2 and shows a toast. Any other value stores nothing.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.caldarix.neonblox.util.AppHelper;

class SoundConfirmListener implements DialogInterface.OnClickListener {

	final Home home;
	private final int[] selection;
	private final SharedPreferences preferences;

	SoundConfirmListener(Home home, int[] selection,
			SharedPreferences preferences) {
		this.home = home;
		this.selection = selection;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// stored sound setting: 0 on, 2 off
		if (selection[0] == 0) {
			AppHelper.saveSoundSetting(preferences, 0);
			AppHelper.playSound(home, R.raw.si);
		} else if (selection[0] == 1) {
			AppHelper.saveSoundSetting(preferences, 2);
			Toast toast = Toast.makeText(home, R.string.sound_off,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
