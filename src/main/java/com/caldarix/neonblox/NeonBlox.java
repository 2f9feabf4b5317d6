/*
 * Game activity: runs full screen, stores the display size in LevelLoader, and hosts the GameView
 * that runs play. On-screen buttons reach btnOnClick, which either swaps blocks or turns the
 * button into a direction code for GameView.move, gated by the view's inputEnabled flag. Each
 * sound effect runs on a new SoundThread unless the stored setting is 2. The back key brings up an
 * exit confirmation dialog.
 */
package com.caldarix.neonblox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.caldarix.neonblox.util.LevelLoader;
import com.caldarix.neonblox.view.GameView;

public class NeonBlox extends Activity {
	public GameView gameView;
	private SharedPreferences preferences;
	private int soundSetting;

	public void showLevelFinishedToast() {
		Toast toast = Toast.makeText(this, "Alert Level Finished",
				Toast.LENGTH_LONG);
		toast.show();
	}

	public void playSound(int resId) {
		// Only 2 means off; 0 and any other stored value play the sound.
		if (soundSetting != 2) {
			SoundThread thread = new SoundThread(this, resId);
			thread.start();
		}
	}

	/**
	 * Example: btnLeft sets direction 4 and moveOnClick; if inputEnabled is false at that moment,
	 * the tap has no effect.
	 */
	public void btnOnClick(View view) {
		// direction codes: 2 up, 8 down, 4 left, 6 right
		int vectorDirection = 0;
		boolean moveOnClick = false;

		// Change swaps the split halves and never moves; non-move buttons leave the direction at 0.
		if (view.getId() == R.id.btnChange) {
			gameView.swapBlocks();
		} else if (view.getId() == R.id.btnUp) {
			vectorDirection = 2;
			moveOnClick = true;
		} else if (view.getId() == R.id.btnDown) {
			vectorDirection = 8;
			moveOnClick = true;
		} else if (view.getId() == R.id.btnLeft) {
			vectorDirection = 4;
			moveOnClick = true;
		} else if (view.getId() == R.id.btnRight) {
			vectorDirection = 6;
			moveOnClick = true;
		}

		if (moveOnClick && gameView.inputEnabled) {
			gameView.move(vectorDirection);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored statically on LevelLoader before setContentView creates GameView, so the values
		// are in place when the view is built.
		LevelLoader.screenWidth = dm.widthPixels;
		LevelLoader.screenHeight = dm.heightPixels;
		// Read before setContentView, whose GameView already plays the title sound.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundSetting = preferences.getInt("sound", 0);
		setContentView(R.layout.main);
		gameView = (GameView) findViewById(R.id.IdGameView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only id 0, the exit prompt raised by the back key, gets a message and buttons.
		switch (id) {
		case 0:
			// Not cancelable, so the user has to choose Yes or No instead of dismissing the
			// prompt.
			builder.setMessage("Are you sure to want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes", new ExitConfirmListener(this))
					.setNegativeButton("No", new ExitCancelListener(this));
			break;
		}
		return builder.create();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here and never reaches the default finish; showDialog builds the
			// dialog once and reuses it on later presses.
			showDialog(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
