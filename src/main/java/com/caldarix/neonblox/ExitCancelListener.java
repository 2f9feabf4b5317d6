/*
 * No button of the exit prompt: the handler is empty, so the dialog just closes and the game keeps
 * running.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	final NeonBlox blox;

	ExitCancelListener(NeonBlox blox) {
		this.blox = blox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
