// Stand-in for the ad service's ad request (not the real ad SDK): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	/** Stand-in for the request builder. */
	public static class Builder {

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
