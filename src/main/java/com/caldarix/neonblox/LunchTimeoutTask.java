/*
 * Fallback exit from the splash after the delay; the isFinishing check skips it when Lunch is
 * already leaving.
 */
package com.caldarix.neonblox;

import com.caldarix.neonblox.util.AppHelper;

class LunchTimeoutTask implements Runnable {

	final Lunch lunch;

	LunchTimeoutTask(Lunch lunch) {
		this.lunch = lunch;
	}

	@Override
	public void run() {
		if (!lunch.isFinishing()) {
			AppHelper.openNextScreen(lunch);
			lunch.finish();
		}
	}
}
