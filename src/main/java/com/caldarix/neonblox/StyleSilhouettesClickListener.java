/*
 * When its row is tapped, shows DialogHelper's share dialog on the MassiveAdv screen for one fixed
 * package id and one fixed page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class StyleSilhouettesClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	StyleSilhouettesClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.styleesilhouettes",
				"https://social.example/app-four");
	}
}
