/*
 * Static helpers the screens call for navigation and side effects. It checks connectivity to
 * decide whether ads are requested, and offers two ways onward from the splash: through
 * MassiveAdv, or straight to Home. It also builds view and share intents from fixed or given text,
 * persists the sound setting and plays one-off sounds. It keeps no state of its own; the sound
 * setting lives in the SharedPreferences the caller passes in.
 */
package com.caldarix.neonblox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.caldarix.neonblox.Home;
import com.caldarix.neonblox.MassiveAdv;

/**
 * Shared actions of the screens and dialogs: moving on from the splash, opening links, sharing,
 * and the stored sound setting.
 */
public final class AppHelper
{
    /**
     * Ads are requested only while the device has a connected network.
     */
    public static boolean canLoadAds(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, so the null check is
        // what makes a device without a network answer false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
    
    /**
     * Without extras, MassiveAdv leads on to Home.
     */
    public static void openNextScreen(Activity activity)
    {
        // The Intent has no extras, so MassiveAdv sees no ADV_ACTION and shows its Start mode.
        activity.startActivity(new Intent(activity, MassiveAdv.class));
    }
    
    /**
     * After an interstitial the other-apps screen is skipped.
     */
    public static void openNextScreenAfterAd(Activity activity)
    {
        activity.startActivity(new Intent(activity, Home.class));
    }
    
    public static void openUrl(Context context, String url)
    {
        // If no installed app handles ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException; nothing here catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    
    public static void openWebsite(Context context)
    {
        openUrl(context, "https://studio.example/");
    }
    
    public static void openPlayStore(Context context)
    {
        openUrl(context, "https://play.google.com/store/apps/developer?id=Example+Studio");
    }
    
    public static void shareText(Context context, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system chooser use its default title; the chooser wraps the send
        // intent under EXTRA_INTENT, which ScreensTest unpacks.
        context.startActivity(Intent.createChooser(intent, null));
    }
    
    /**
     * Stored under "sound": 0 on, 2 off.
     */
    public static void saveSoundSetting(SharedPreferences preferences, int value)
    {
        // commit writes synchronously, so the value is stored before this returns and a screen
        // reading it right after sees it.
        preferences.edit().putInt("sound", value).commit();
    }
    
    /**
     * Plays nothing when the player can't be created; otherwise it is released when it ends.
     */
    public static void playSound(Context context, int resId)
    {
        // MediaPlayer.create also prepares the player, so start can follow at once.
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null)
        {
            player.setOnCompletionListener(new PlayerReleaseListener());
            player.start();
        }
    }
}
