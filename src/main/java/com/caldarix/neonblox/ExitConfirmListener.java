/*
 * Yes button of the exit prompt: it calls the activity's destroy callback directly and then ends
 * the whole process.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final NeonBlox blox;

	ExitConfirmListener(NeonBlox blox) {
		this.blox = blox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		blox.onDestroy();
		System.exit(0);
	}
}
