/*
 * When its row on the MassiveAdv screen is tapped, shows DialogHelper's visit dialog with that
 * screen as context.
 */
package com.caldarix.neonblox;

import android.view.View;

import com.caldarix.neonblox.util.DialogHelper;

class CaldaRixClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	CaldaRixClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		DialogHelper.showVisitDialog(adv);
	}
}
