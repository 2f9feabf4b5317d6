/*
 * Builds the five-row settings menu on Home; the chosen row index reaches MenuConfirmListener
 * through a shared one-slot array.
 */
package com.caldarix.neonblox;

import android.app.AlertDialog;
import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final Home home;

	MenuClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		// The order of these rows is the index order that MenuConfirmListener branches on.
		final CharSequence[] items = new CharSequence[] {
				home.getText(R.string.sound), home.getText(R.string.tos),
				home.getText(R.string.help),
				home.getText(R.string.massive_coding_com),
				home.getText(R.string.social_page) };
		// Starts at 0, so pressing Yes without tapping a row opens the sound dialog.
		final int[] selection = new int[1];

		AlertDialog.Builder builder = new AlertDialog.Builder(home);
		builder.setCancelable(true);
		builder.setTitle(home.getText(R.string.menu_settings));
		builder.setIcon(R.drawable.menu);
		builder.setSingleChoiceItems(items, selection[0],
				new MenuChoiceListener(this, selection));
		builder.setNegativeButton(R.string.no, new MenuCancelListener(this));
		builder.setPositiveButton(R.string.yes, new MenuConfirmListener(this,
				selection));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
