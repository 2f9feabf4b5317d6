package com.caldarix.neonblox;

import com.google.android.gms.ads.a_2;
import com.caldarix.neonblox.util.AppHelper;

/**
 * Every path except calling b() opens the next screen and finishes Lunch, so back never returns to
 * it.
 */
class LunchAdListener extends a_2 {

	final Lunch lunch;

	LunchAdListener(Lunch lunch) {
		this.lunch = lunch;
	}

	@Override
	public void a() {
		super.a();
		if (lunch.interstitialAd.a())
			lunch.interstitialAd.b();
		else {
			AppHelper.openNextScreen(lunch);
			lunch.finish();
		}
	}

	@Override
	public void a(int errorCode) {
		super.a(errorCode);
		AppHelper.openNextScreen(lunch);
		lunch.finish();
	}

	@Override
	public void c() {
		AppHelper.openNextScreenAfterAd(lunch);
		lunch.finish();
	}
}
