/*
 * Records the tapped row of the settings menu in the array it shares with MenuConfirmListener,
 * which acts on that row when Yes is pressed.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class MenuChoiceListener implements DialogInterface.OnClickListener {

	final MenuClickListener menu;
	private final int[] selection;

	MenuChoiceListener(MenuClickListener menu, int[] selection) {
		this.menu = menu;
		this.selection = selection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selection[0] = which;
	}
}
