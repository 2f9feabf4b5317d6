/*
 * A tap on its row opens DialogHelper's share dialog on MassiveAdv for a fixed package id and page
 * address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class MyPrayersClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	MyPrayersClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.prayer",
				"https://social.example/app-two");
	}
}
