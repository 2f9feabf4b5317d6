/*
 * Exercises the other-apps screen (MassiveAdv) and Home by clicking views, picking dialog items
 * and pressing dialog buttons. It then asserts on the intents each choice started, the dialog
 * texts, the stored sound value and the toasts. The choose helpers always act on the latest
 * AlertDialog, so a choice that opens a second dialog is followed by the overload without a view.
 * Intents are read with getNextStartedActivity, which consumes them, so each assertion sees only
 * what the last choice started.
 */
package com.caldarix.neonblox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The other-apps screen, Home, the menu and the dialogs, down to what each choice sends. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Both screens' visit dialogs must open these same three pages in this order.
	 */
	private static final String WEBSITE = "https://studio.example/";
	private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Studio";
	private static final String FACEBOOK_PAGE = "https://www.facebook.com/examplestudio";

	private static MassiveAdv openOtherApps(Intent intent) {
		// Passing null leaves out the ADV_ACTION extra, which the first test shows gives the Start
		// mode that leads on to Home.
		return Robolectric.buildActivity(MassiveAdv.class, intent).setup().get();
	}

	private static Home openHome() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Taps the view, picks the item of the dialog it opens and presses yes or no. */
	private static void choose(Activity activity, int viewId, int item, int button) {
		activity.findViewById(viewId).performClick();
		// The tap must have shown a dialog, since the overload picks up whatever AlertDialog was
		// shown last.
		choose(item, button);
	}

	private static void choose(int item, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The item is picked first because the button's action uses the selection.
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(button).performClick();
		// Idling runs what the button click posted, such as the started activity or a toast,
		// before the test looks for it.
		ShadowLooper.idleMainLooper();
	}

	private static String nextUrl(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// If nothing was started, the intent is null and the call fails with a
		// NullPointerException instead of a clear assertion.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void otherAppsStartOpensHomeAndCloseOnlyFinishes() {
		MassiveAdv adv = openOtherApps(null);
		assertEquals("Start", ((TextView) adv.findViewById(R.id.tvStart)).getText().toString());
		adv.findViewById(R.id.tvStart).performClick();
		// In Start mode both the Start button and back lead on to Home and close this screen.
		assertEquals(Home.class.getName(), shadowOf(adv).getNextStartedActivity().getComponent().getClassName());
		assertTrue(adv.isFinishing());
		adv = openOtherApps(null);
		adv.onBackPressed();
		assertEquals(Home.class.getName(), shadowOf(adv).getNextStartedActivity().getComponent().getClassName());

		// ADV_ACTION 1 switches the screen to Close mode, where the button reads Close and both it
		// and back only finish.
		Intent close = new Intent().putExtra("ADV_ACTION", 1);
		adv = openOtherApps(close);
		assertEquals("Close", ((TextView) adv.findViewById(R.id.tvStart)).getText().toString());
		adv.findViewById(R.id.tvStart).performClick();
		assertNull(shadowOf(adv).getNextStartedActivity());
		assertTrue(adv.isFinishing());
		adv = openOtherApps(close);
		adv.onBackPressed();
		assertNull(shadowOf(adv).getNextStartedActivity());
		assertTrue(adv.isFinishing());
	}

	@Test
	public void theShareDialogOpensTheEntrysLinkOrSharesItsPackage() {
		MassiveAdv adv = openOtherApps(null);
		choose(adv, R.id.tvCarzzle, 0, AlertDialog.BUTTON_POSITIVE);
		// Item 0 opens the entry's own link; item 1 shares its package name as plain text.
		assertEquals("https://social.example/app-five", nextUrl(adv));
		choose(adv, R.id.tvCarzzle, 1, AlertDialog.BUTTON_POSITIVE);
		// The share is wrapped in a chooser, so the send intent itself is found under
		// EXTRA_INTENT.
		Intent chooser = shadowOf(adv).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("com.caldarix.carzzle", share.getStringExtra(Intent.EXTRA_TEXT));
		choose(adv, R.id.tvCarzzle, 1, AlertDialog.BUTTON_NEGATIVE);
		// Pressing no after picking an item starts nothing.
		assertNull(shadowOf(adv).getNextStartedActivity());
		// Each entry opens its own link.
		choose(adv, R.id.tvManomtrSocial, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://social.example/app-eight", nextUrl(adv));
	}

	@Test
	public void theVisitDialogsOpenTheWebsiteTheStorePageAndTheSocialPage() {
		MassiveAdv adv = openOtherApps(null);
		List<String> urls = new ArrayList<>();
		for (int item = 0; item < 3; item++) {
			// The visit dialog's items 0, 1 and 2 open the website, the developer page and the
			// social page.
			choose(adv, R.id.tvCaldaRix, item, AlertDialog.BUTTON_POSITIVE);
			urls.add(nextUrl(adv));
		}
		Home home = openHome();
		for (int item = 0; item < 3; item++) {
			// On Home the visit dialog is menu item 3, and it opens a second dialog that the next
			// line answers.
			choose(home, R.id.ivMenu, 3, AlertDialog.BUTTON_POSITIVE);
			choose(item, AlertDialog.BUTTON_POSITIVE);
			urls.add(nextUrl(home));
		}
		// Both screens must give the same three pages in the same order.
		assertEquals(List.of(WEBSITE, DEVELOPER_PAGE, FACEBOOK_PAGE, WEBSITE, DEVELOPER_PAGE, FACEBOOK_PAGE), urls);
	}

	@Test
	public void theMarketsDialogOpensTheThreeStores() {
		MassiveAdv adv = openOtherApps(null);
		choose(adv, R.id.tvMarkets, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(DEVELOPER_PAGE, nextUrl(adv));
		choose(adv, R.id.tvMarkets, 1, AlertDialog.BUTTON_POSITIVE);
		// Only the prefixes are checked for the other two stores, so their paths are free to
		// change.
		assertTrue(nextUrl(adv).startsWith("http://www.amazon.com/"));
		choose(adv, R.id.tvMarkets, 2, AlertDialog.BUTTON_POSITIVE);
		assertTrue(nextUrl(adv).startsWith("http://apps.samsung.com/"));
	}

	@Test
	public void homePlaysAndItsMenuShowsTermsHelpAndTheSocialPage() {
		Home home = openHome();
		home.findViewById(R.id.ivPlay).performClick();
		// Play starts NeonBlox while Home stays open beneath it.
		assertEquals(NeonBlox.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertFalse(home.isFinishing());
		// Menu items 1 and 2 show the terms and help texts as messages; item 4 opens Home's own
		// social link.
		choose(home, R.id.ivMenu, 1, AlertDialog.BUTTON_POSITIVE);
		assertEquals(home.getText(R.string.terms), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		choose(home, R.id.ivMenu, 2, AlertDialog.BUTTON_POSITIVE);
		assertEquals(home.getText(R.string.help_desc), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		choose(home, R.id.ivMenu, 4, AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://social.example/app-one", nextUrl(home));
	}

	@Test
	public void theSoundSettingIsPresetStoredAndAnnounced() {
		List<DataSource> played = new ArrayList<>();
		// Every sound the app creates is recorded here; MediaInfo gives a 100 ms duration and no
		// preparation delay, so players can start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		Home home = openHome();
		choose(home, R.id.ivMenu, 0, AlertDialog.BUTTON_POSITIVE);
		// With nothing stored yet the sound dialog starts with item 0 (on) checked.
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		choose(1, AlertDialog.BUTTON_POSITIVE);
		// Picking item 1 (off) stores 2, not 1, and announces the change with a toast.
		assertEquals(2, preferences.getInt("sound", -1));
		assertEquals("Sound off", ShadowToast.getTextOfLatestToast());

		choose(home, R.id.ivMenu, 0, AlertDialog.BUTTON_POSITIVE);
		// A stored 2 is shown checked as item 1, so the dialog maps the stored value back to its
		// position.
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		choose(0, AlertDialog.BUTTON_NEGATIVE);
		// Pressing no leaves the stored value as it was, even though item 0 was picked.
		assertEquals(2, preferences.getInt("sound", -1));
		// Nothing has played so far, so switching sound off and cancelling make no sound.
		assertTrue(played.isEmpty());

		choose(home, R.id.ivMenu, 0, AlertDialog.BUTTON_POSITIVE);
		choose(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, preferences.getInt("sound", -1));
		// Switching sound on stores 0 and plays the si resource exactly once.
		assertEquals(List.of(DataSource.toDataSource("android.resource://com.caldarix.neonblox/" + R.raw.si)), played);
	}
}
