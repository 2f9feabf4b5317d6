// Stand-in for the ad service's listener (not the real ad SDK): the app's listener overrides these.
package com.google.android.gms.ads;

public class AdListener {

	/** The ad has loaded. */
	public void onAdLoaded() {
	}

	/** The ad failed to load with this error code. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** The shown ad was closed. */
	public void onAdClosed() {
	}
}
