// Stand-in for the ad service's interstitial ad (not the real ad SDK): no ad is fetched or shown.
// A load answers on the main looper half a second later, loaded while the device has a connected network and failed
// (network error) once it has none; showing closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Sets the listener. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		// Unlike the ad SDK, which fetches an ad over the network, this stub only checks
		// connectivity when it answers.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				loaded = adUnitId != null && network != null && network.isConnected();
				if (loaded)
					listener.onAdLoaded();
				else
					listener.onAdFailedToLoad(2); // network error
			}
		}, 500);
	}

	/** Whether an ad is loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad; nothing is shown here, so it is closed at once. */
	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
