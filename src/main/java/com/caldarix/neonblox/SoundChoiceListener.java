/*
 * Writes the tapped row of the sound dialog into the shared array that SoundConfirmListener reads
 * when Yes is pressed.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class SoundChoiceListener implements DialogInterface.OnClickListener {

	final Home home;
	private final int[] selection;

	SoundChoiceListener(Home home, int[] selection) {
		this.home = home;
		this.selection = selection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selection[0] = which;
	}
}
