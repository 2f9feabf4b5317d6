/*
 * Checks the splash's three ways forward and its back key. With a network the interstitial stub
 * loads after 500 ms and closes at once, leading to Home. Without one, the splash waits out its
 * timeout and goes to MassiveAdv. A load that fails also leads there, and pressing back cancels
 * the pending timeout. Connectivity is switched off through the shadow ConnectivityManager, which
 * both AppHelper.canLoadAds and the InterstitialAd stub read.
 */
package com.caldarix.neonblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The splash screen and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class LunchTest {

	private static void dropNetwork() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what canLoadAds and the ad stub both treat as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private static Lunch launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent is passed so Lunch starts exactly as the launcher would start it.
		return Robolectric.buildActivity(Lunch.class, intent).setup().get();
	}

	private static Class<?> nextScreen(Lunch lunch) throws ClassNotFoundException {
		Intent next = shadowOf(lunch).getNextStartedActivity();
		// Only the first started activity is read, and it is consumed, so a second call returns
		// whatever was started after it.
		return next == null ? null : Class.forName(next.getComponent().getClassName());
	}

	@Test
	public void withNetworkTheAdIsShownAndHomeFollows() throws Exception {
		Lunch lunch = launch();
		// 500 ms matches the stub's load delay; the loaded ad is shown, its close comes at once,
		// and the splash goes straight to Home.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(Home.class, nextScreen(lunch));
		assertTrue(lunch.isFinishing());
	}

	@Test
	public void withoutNetworkOtherAppsFollowAfterTheTimeout() throws Exception {
		dropNetwork();
		Lunch lunch = launch();
		// Nothing has started at 3000 ms but MassiveAdv has by 3300 ms, which pins the timeout
		// between the two.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertNull(nextScreen(lunch));
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertEquals(MassiveAdv.class, nextScreen(lunch));
		assertTrue(lunch.isFinishing());
	}

	@Test
	public void anAdThatFailsToLoadLeadsToOtherApps() throws Exception {
		Lunch lunch = launch();
		// The network is dropped after launch, so the ad is still requested but the stub sees no
		// network when it answers 500 ms later and reports a failed load.
		dropNetwork();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(MassiveAdv.class, nextScreen(lunch));
		assertTrue(lunch.isFinishing());
	}

	@Test
	public void backDuringTheSplashStopsTheTimeout() throws Exception {
		dropNetwork();
		Lunch lunch = launch();
		lunch.onBackPressed();
		// 3300 ms would have been enough for the timeout, so an empty result shows back cancelled
		// it.
		ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
		assertNull(nextScreen(lunch));
	}
}
