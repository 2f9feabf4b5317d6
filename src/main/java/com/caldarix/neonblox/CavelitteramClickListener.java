/*
 * A tap on its row opens DialogHelper's share dialog on MassiveAdv for one fixed package id and
 * page address.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class CavelitteramClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	CavelitteramClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showShareDialog(adv, "com.caldarix.cavelitteramadv",
				"https://social.example/app-six");
	}
}
