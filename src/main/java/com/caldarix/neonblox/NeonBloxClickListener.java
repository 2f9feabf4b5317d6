/*
 * Shows the share dialog over MassiveAdv for one fixed package id and the same page address the
 * settings menu's last row opens.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class NeonBloxClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	NeonBloxClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.neonblox",
				"https://social.example/app-one");
	}
}
