/*
 * No button of the settings menu dialog; it only closes the dialog and ignores the selected row.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class MenuCancelListener implements DialogInterface.OnClickListener {

	final MenuClickListener menu;

	MenuCancelListener(MenuClickListener menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
