/*
 * Acts on the settings menu row the user confirmed: 0 opens the sound dialog, 1 the terms, 2 the
 * help text, 3 a visit dialog, and 4 a fixed page address.
 */
package com.caldarix.neonblox;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.caldarix.neonblox.util.AppHelper;
import com.caldarix.neonblox.util.VisitDialog;

class MenuConfirmListener implements DialogInterface.OnClickListener {

	final MenuClickListener menu;
	private final int[] selection;

	MenuConfirmListener(MenuClickListener menu, int[] selection) {
		this.menu = menu;
		this.selection = selection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selection[0] holds the row last tapped in MenuChoiceListener, or 0 if none was tapped;
		// values outside 0 to 4 do nothing.
		if (selection[0] == 0) {
			menu.home.showSoundDialog();
		} else if (selection[0] == 1) {
			// Terms and help use the same pattern: a cancelable message dialog whose one button
			// only dismisses it.
			AlertDialog.Builder builder = new AlertDialog.Builder(menu.home);
			builder.setTitle(R.string.tos).setIcon(R.drawable.terms)
					.setMessage(R.string.terms).setCancelable(true)
					.setPositiveButton(R.string.yes, new TermsDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if (selection[0] == 2) {
			AlertDialog.Builder builder = new AlertDialog.Builder(menu.home);
			builder.setTitle(R.string.help).setIcon(R.drawable.help)
					.setMessage(R.string.help_desc).setCancelable(true)
					.setPositiveButton(R.string.yes, new HelpDismissListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if (selection[0] == 3) {
			VisitDialog.showVisitDialog(menu.home);
		} else if (selection[0] == 4) {
			AppHelper.openUrl(menu.home, "https://social.example/app-one");
		}
	}
}
