/*
 * A tap on this row brings up the share dialog over MassiveAdv, passing a fixed package id and
 * page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class LightMyHeartsClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	LightMyHeartsClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.lightmyheart",
				"https://social.example/app-three");
	}
}
