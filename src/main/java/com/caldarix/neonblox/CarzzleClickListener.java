/*
 * A tap on this row shows the share dialog over MassiveAdv, passing a fixed package id and a fixed
 * page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class CarzzleClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	CarzzleClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.carzzle",
				"https://social.example/app-five");
	}
}
