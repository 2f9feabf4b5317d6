/*
 * When its row on the MassiveAdv screen is tapped, shows DialogHelper's share dialog with one
 * fixed package id and page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class BurningBrainClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	BurningBrainClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "it.caldarix.burningbraingames",
				"https://social.example/app-seven");
	}
}
