/*
 * When its row is tapped, shows the share dialog on MassiveAdv with one fixed package id and one
 * fixed page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class ManomtrSocialClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	ManomtrSocialClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.manomtrsocial",
				"https://social.example/app-eight");
	}
}
