/*
 * Main menu screen: the play button starts the game, and the menu button opens a settings dialog
 * chain that can reach showSoundDialog. That dialog preselects the current sound choice. A
 * one-slot array is shared by the choice listener, which writes the tapped row, and the confirm
 * listener, which saves that row.
 */
package com.caldarix.neonblox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

public class Home extends Activity {

	final void showSoundDialog() {
		final CharSequence[] items = new CharSequence[] {
				getText(R.string.sound_on), getText(R.string.sound_off) };

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(Home.this);
		int soundSetting = preferences.getInt("sound", 0);
		// A one-element array so the listeners can still update the choice after this method has
		// returned.
		final int[] selection = new int[1];
		// Stored 0 maps to row 0 (on); any other stored value, such as 2 for off, maps to row 1.
		selection[0] = soundSetting == 0 ? 0 : 1;

		AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
		builder.setCancelable(true);
		builder.setTitle(getText(R.string.sound));
		builder.setIcon(R.drawable.sound);
		builder.setSingleChoiceItems(items, selection[0],
				new SoundChoiceListener(this, selection));

		builder.setNegativeButton(R.string.no, new SoundCancelListener(this));
		builder.setPositiveButton(R.string.yes, new SoundConfirmListener(this,
				selection, preferences));
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Devices below API level 15 get one layout and all others the second; Lunch uses the same
		// cut-off for ads.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			setContentView(R.layout.home);
		else
			setContentView(R.layout.home_adv);
		ImageButton ivPlay = (ImageButton) findViewById(R.id.ivPlay);
		ivPlay.setOnClickListener(new PlayClickListener(this));
		ImageButton ivMenu = (ImageButton) findViewById(R.id.ivMenu);
		ivMenu.setOnClickListener(new MenuClickListener(this));
	}
}
