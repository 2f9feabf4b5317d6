/*
 * No button of the sound dialog: it closes the dialog and leaves the stored setting unchanged.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class SoundCancelListener implements DialogInterface.OnClickListener {

	final Home home;

	SoundCancelListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
