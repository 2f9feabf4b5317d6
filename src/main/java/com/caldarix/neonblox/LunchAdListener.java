package com.caldarix.neonblox;

import com.google.android.gms.ads.AdListener;
import com.caldarix.neonblox.util.AppHelper;

/**
 * Every path except calling show() opens the next screen and finishes Lunch, so back never returns
 * to it.
 */
class LunchAdListener extends AdListener {

	final Lunch lunch;

	LunchAdListener(Lunch lunch) {
		this.lunch = lunch;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (lunch.interstitialAd.isLoaded())
			lunch.interstitialAd.show();
		else {
			AppHelper.openNextScreen(lunch);
			lunch.finish();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		AppHelper.openNextScreen(lunch);
		lunch.finish();
	}

	@Override
	public void onAdClosed() {
		AppHelper.openNextScreenAfterAd(lunch);
		lunch.finish();
	}
}
