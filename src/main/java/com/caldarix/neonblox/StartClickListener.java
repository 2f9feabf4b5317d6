/*
 * Start button of MassiveAdv: when action is 0 it goes on to Home; any other value just closes the
 * screen.
 */
package com.caldarix.neonblox;

import android.view.View;

class StartClickListener implements View.OnClickListener {

	final MassiveAdv adv;

	StartClickListener(MassiveAdv adv) {
		this.adv = adv;
	}

	@Override
	public void onClick(View view) {
		if (adv.action == 0)
			adv.openHome();
		else
			adv.finish();
	}
}
