/*
 * Walks the app's screen chain in a single Robolectric test, using each activity's first started
 * intent as the next screen to build. It therefore follows whatever path the app takes with the
 * network as Robolectric provides it. Native graphics mode lets the decor view actually render
 * into the bitmaps.
 */
package com.caldarix.neonblox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host that starts the app (README's start command): it launches the launcher activity, runs
 * the main looper and opens each activity that the app starts, until one waits for the user. Each
 * screen's class name is printed and its picture written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Starting from the launch intent makes the walk begin at whatever activity the manifest
		// marks as launcher.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		File screens = new File("target/screens");
		screens.mkdirs();
		while (intent != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			// setup() runs create, start, post-create, resume and visible, so the screen's own
			// startup work has run before the looper is idled.
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// 3300 ms is just past the splash's no-network timeout, which LunchTest shows fires
			// after 3000 ms and before 3300 ms, so the splash has moved on before its next intent
			// is read.
			ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
			System.out.println("Screen: " + screen.getSimpleName());
			View decor = activity.getWindow().getDecorView();
			// createBitmap throws if either size is 0, so this relies on setup() having laid out
			// the window.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(new File(screens, screen.getSimpleName() + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// getNextStartedActivity removes the intent it returns; a screen that started nothing
			// gives null and ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
