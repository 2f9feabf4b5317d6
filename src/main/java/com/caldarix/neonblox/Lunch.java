/*
 * Splash screen: shows a loader animation, plays the intro sound when the stored setting is 0, and
 * then moves on to the next screen. When ads are allowed and the device is on API 15 or newer, an
 * interstitial is loaded and LunchAdListener handles leaving the screen. Otherwise a
 * LunchTimeoutTask posted on the handler leaves after 3.3 seconds.
 */
package com.caldarix.neonblox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.caldarix.neonblox.util.AppHelper;

public class Lunch extends Activity {

	private ImageView loaderView;
	private AnimationDrawable loaderAnimation;
	private SharedPreferences preferences;
	private int soundSetting;
	private MediaPlayer player;
	private Handler handler;
	InterstitialAd interstitialAd;

	private void loadInterstitialAd() {
		if (AppHelper.canLoadAds(this)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitialAd.setAdListener(new LunchAdListener(this));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} else
			handler.postDelayed(new LunchTimeoutTask(this), 3300);
	}

	/**
	 * MediaPlayer.create returns null when the sound cannot be prepared, so the listener and start
	 * only run on a real player.
	 */
	public void playIntro() {
		player = MediaPlayer.create(this, R.raw.intro);
		if (player != null) {
			player.setOnCompletionListener(new IntroCompletionListener(this));
			player.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunch);
		// Created before loadInterstitialAd, because that method's fallback branch posts the
		// timeout on this handler.
		handler = new Handler();
		loaderView = (ImageView) findViewById(R.id.ivAnimation);
		loaderView.setBackgroundResource(R.drawable.loader_animator);
		loaderAnimation = (AnimationDrawable) loaderView.getBackground();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundSetting = preferences.getInt("sound", 0);
		if (soundSetting == 0)
			playIntro();
		loadInterstitialAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees the intro player when the splash loses the foreground.
		if (player != null)
			player.release();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// An AnimationDrawable cannot start while the window is still being attached during
		// onCreate, so it starts here once the window gets focus.
		loaderAnimation.start();
	}
}
