/*
 * Drives the game screen. It shows a bouncing title with the stage number, slides the board in,
 * and then draws the board and block until the level ends. A one-finger swipe becomes a move and a
 * two-finger pinch changes zoomScale. Each move starts a CountdownThread whose final message makes
 * the handler call dispatchLogicState, which restarts, advances the stage, splits the block or
 * animates a switch, depending on resolveMove's code. Timers and worker threads report back
 * through uiHandler, and the board itself lives in LevelLoader's static fields.
 */
package com.caldarix.neonblox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldarix.neonblox.NeonBlox;
import com.caldarix.neonblox.R;
import com.caldarix.neonblox.a.GridRenderer;
import com.caldarix.neonblox.a.PlayerSprite;
import com.caldarix.neonblox.a.Painter;
import com.caldarix.neonblox.util.LevelLoader;

import java.util.Timer;
import java.util.TimerTask;

public class GameView extends View {
	// --- Rendering ---
	Context context;
	/**
	 * This is rebuilt in every onDraw around that frame's canvas.
	 */
	Painter spriteDrawer;
	GridRenderer boardRenderer;

	// --- Game Logic ---
	PlayerSprite gameLogic;
	/**
	 * startIntro and startSwitchTimer each replace timer, and BoardAnimationTask cancels whichever
	 * Timer this field holds when its third tick runs.
	 */
	Timer timer;
	TimerTask tickTask;
	/**
	 * Touches are ignored from move until dispatchLogicState sets this back to true.
	 */
	public boolean inputEnabled;
	/**
	 * Background threads and timer tasks post messages here so that invalidate and the game calls
	 * run on the handler's thread.
	 */
	Handler uiHandler;

	// --- Screen Metrics ---
	private int screenWidth;
	private int screenHeight;

	// --- State Machine ---
	// 0=Intro, 1=Playing, 2=Idle
	int viewState;
	/**
	 * Holds the last code given to startSwitchTimer and is read once by the BoardAnimationTask
	 * constructor.
	 */
	int switchCode;
	/**
	 * This is the board's slide-in offset: it starts at 200 and drops by 20 per frame in state 1.
	 */
	int countdown;

	// --- Title Screen ---
	Bitmap titleBitmap;
	Bitmap digitSheet;
	/**
	 * These alternate each title frame, so the offset goes 0, 5, 0, 5 and the title shakes by 5
	 * px.
	 */
	byte bounceDirection;
	byte bounceOffset;

	// --- Transform ---
	Matrix scaleMatrix;
	/**
	 * Pinching keeps this between 0.6 and 2.0, while the starting value follows the screen height.
	 */
	float zoomScale;

	// --- Touch Tracking ---
	float touchStartX;
	float touchStartY;
	float touchDistance;
	float touchStartDistance;
	int swipeDirection;

	public GameView(Context ctx) {
		this(ctx, null);
	}

	public GameView(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	public GameView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		screenWidth = LevelLoader.screenWidth;
		screenHeight = LevelLoader.screenHeight;
		viewState = 2;
		countdown = 200;
		scaleMatrix = new Matrix();
		inputEnabled = true;
		// The division is done in float: a screen 750 px high gives 3.0, and the first pinch move
		// clamps that to 2.0.
		zoomScale = (float) LevelLoader.screenHeight / 250;
		uiHandler = new GameViewHandler(this);

		context = ctx;
		boardRenderer = new GridRenderer(context);
		gameLogic = new PlayerSprite(context);
		// The bitmaps are loaded before startIntro because the title frame drawn next uses both of
		// them.
		loadBitmaps();
		startIntro();
	}

	public void loadBitmaps() {
		try {
			titleBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.s1, null);
			digitSheet = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.s2, null);
		} catch (Exception e) {
		}
	}

	public void startSwitchTimer(int switchCode) {
		this.switchCode = switchCode;
		tickTask = new BoardAnimationTask(this);
		timer = new Timer();
		// The first tick comes after 100 ms and the rest follow every 100 ms, so the three phases
		// of BoardAnimationTask take about 300 ms.
		timer.schedule(tickTask, 100, 100);
	}

	/*
	 * Two-finger pinch scales the tile grid
	 */
	public void handlePinch(MotionEvent event) {
		// These are the x and y gaps between the two fingers, and their Pythagorean length is the
		// pinch distance.
		float x0 = event.getX(1) - event.getX(0);
		float y0 = event.getY(1) - event.getY(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// The baseline distance is taken when the second finger goes down.
			touchStartDistance = (float) Math.sqrt(x0 * x0 + y0 * y0);
			break;
		case MotionEvent.ACTION_MOVE:
			touchDistance = (float) Math.sqrt(x0 * x0 + y0 * y0);
			float delta = touchDistance - touchStartDistance;
			// The baseline is reset after any nonzero change, so zoom moves by 0.1 only when the
			// distance changes by more than 10 px between two move events.
			if (delta != 0) {
				if (delta > 10)
					zoomScale += 0.1;
				else if (delta < -10)
					zoomScale -= 0.1;
				if (zoomScale > 2.0f)
					zoomScale = 2.0f;
				else if (zoomScale < 0.6f)
					zoomScale = 0.6f;
				touchStartDistance = touchDistance;
			}
			break;
		}
		invalidate();
	}

	/*
	 * Title screen -> gameplay transition after delay
	 */
	public void startIntro() {
		// State 0 makes onDraw draw the title, and its own invalidate keeps that frame loop going.
		viewState = 0;
		invalidate();
		((NeonBlox) context).playSound(R.raw.sound350);
		tickTask = new StartGameTask(this);
		timer = new Timer();
		timer.schedule(tickTask, 1000);
		// The level is loaded right away so that the board is ready when StartGameTask switches to
		// state 1 one second later.
		new LevelLoader(context).loadLevel(LevelLoader.stageId);
	}

	/*
	 * Disables input and passes the direction to the game logic
	 */
	public void move(int dir) {
		inputEnabled = false;
		gameLogic.move(dir);
		// With an offset of 0 there are 7 redraws, about 700 ms, before message 1 resolves the
		// move.
		startCountdown(0);
		((NeonBlox) context).playSound(gameLogic.getSoundId());
	}

	/*
	 * Four-direction swipe detection to movement
	 */
	public void handleSwipe(MotionEvent event) {
		int moved = 0;
		float ex = event.getX();
		float ey = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = ex;
			touchStartY = ey;
			break;
		case MotionEvent.ACTION_UP:
			// Each direction needs more than 100 px along one axis and less than 100 px along the
			// other; for example, a press at (50,300) released at (200,320) gives dx 150 and dy
			// 20, which is 6. Diagonal swipes match no branch and make no move.
			if (Math.abs(touchStartY - ey) < 100
					&& (ex - touchStartX) > 100) {
				swipeDirection = 6;
				moved = 1;
			} else if (Math.abs(touchStartY - ey) < 100
					&& (touchStartX - ex) > 100) {
				swipeDirection = 4;
				moved = 1;
			} else if ((touchStartY - ey) > 100
					&& Math.abs(touchStartX - ex) < 100) {
				swipeDirection = 2;
				moved = 1;
			} else if ((ey - touchStartY) > 100
					&& Math.abs(touchStartX - ex) < 100) {
				swipeDirection = 8;
				moved = 1;
			}
			break;
		}
		if (moved == 1)
			move(swipeDirection);
	}

	public void restartLevel() {
		new LevelLoader(context).loadLevel(LevelLoader.stageId);
		// This repeats the steps of StartGameTask after reloading the level, so the board slides
		// in again from an offset of 200.
		gameLogic.resetMode();
		LevelLoader.blockPhase = 0;
		countdown = 200;
		viewState = 1;
		invalidate();
	}

	public void startCountdown(int offset) {
		// The offset shortens the wait: 0 gives 7 redraws, and -5 gives framesLeft 1 and therefore
		// 2 redraws, about 200 ms.
		new CountdownThread(this, offset + 6).start();
	}

	/*
	 * Advances to the next stage, wrapping to 1 after 33
	 */
	public void advanceStage() {
		gameLogic.startDying();
		LevelLoader.stageId++;
		if (LevelLoader.stageId > 33) {
			((NeonBlox) context).showLevelFinishedToast();
			LevelLoader.stageId = 1;
		}
		// The stage is advanced first, so the intro restarted after blockPhase leaves 10 loads the
		// new stage.
		new StateWaitThread(this, 10).start();
	}

	/*
	 * Splits the block: sets the split state, applies the split preset and resets the position
	 */
	public void splitBlock() {
		LevelLoader.splitState = 1;
		LevelLoader.applySplitPreset();
		gameLogic.resetPosition();
		invalidate();
	}

	/*
	 * Swaps the split halves; runs only while the block is split
	 */
	public void swapBlocks() {
		if (LevelLoader.splitState != 0) {
			gameLogic.swapPositions();
			// The 7 passed here gives 8 redraws before clearEffect runs.
			new FrameDelayThread(this, 7).start();
		}
	}

	/*
	 * A half block on a soft switch: switchCode is the switch's cell index + 10
	 */
	public void pressSwitch(int switchCode) {
		((NeonBlox) context).playSound(R.raw.sound1227);
		startSwitchTimer(switchCode);
	}

	/*
	 * Acts on the result of the resolved move
	 */
	public void dispatchLogicState() {
		int state = gameLogic.resolveMove();
		// Input comes back before the result is handled, so touches are accepted again while a
		// restart, stage change or switch animation runs.
		inputEnabled = true;
		if (state == 1) {
			((NeonBlox) context).playSound(R.raw.sound425);
			restartLevel();
		} else if (state == 2) {
			advanceStage();
			((NeonBlox) context).playSound(R.raw.sound158);
		} else if (state == 3) {
			splitBlock();
			((NeonBlox) context).playSound(R.raw.sound1211);
		} else if (state > 10) {
			// Codes above 10 pick the tile group switchCode-10 for BoardAnimationTask.
			pressSwitch(state);
		} else if (state == -5) {
			// This waits about 200 ms and then sends message 1 again, so resolveMove runs once
			// more. Codes that match no branch only re-enable input.
			startCountdown(-5);
		}
	}

	/*
	 * Single surface: title screen (state 0), level playback (state 1/2)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		spriteDrawer = new Painter(canvas);
		if (viewState == 0) {
			// The digit sheet holds 25 x 28 cells side by side, so the source x is digit * 25; for
			// example, stage 27 takes x 50 for the 2 and x 175 for the 7, drawn at width/2 + 32
			// and width/2 + 57.
			spriteDrawer.drawAt(titleBitmap, screenWidth / 2 - 81
					+ bounceOffset, screenHeight / 2 - 14, 0);
			spriteDrawer.drawTransformed(digitSheet,
					LevelLoader.stageId / 10 * 25, 0, 25, 28, 0, screenWidth / 2
							+ 32, screenHeight / 2 - 14, 0);
			spriteDrawer.drawTransformed(digitSheet,
					LevelLoader.stageId % 10 * 25, 0, 25, 28, 0, screenWidth / 2
							+ 57, screenHeight / 2 - 14, 0);
			if (bounceDirection == 0) {
				bounceOffset += 5;
				bounceDirection = 1;
			} else {
				bounceOffset -= 5;
				bounceDirection = 0;
			}
			invalidate();
		} else {
			// The scale and translate keep the 300 x 170 board centered: a 1000 px width at zoom 2
			// shifts it by (1000 - 600) >> 1 = 200.
			scaleMatrix.setScale(zoomScale, zoomScale);
			scaleMatrix.postTranslate(
					(LevelLoader.screenWidth - (int) (300 * zoomScale)) >> 1,
					(LevelLoader.screenHeight - (int) (170 * zoomScale)) >> 1);
			canvas.setMatrix(scaleMatrix);
			if (viewState == 1) {
				// The slide-in goes from 200 to 0 in 10 frames, 50 ms apart, so it takes about
				// half a second.
				if (countdown > 0) {
					countdown -= 20;
					if (countdown < 0)
						countdown = 0;
					boardRenderer.setOffset(0, countdown);
					boardRenderer.drawGrid(spriteDrawer);
					postInvalidateDelayed(50);
				} else {
					// While blockPhase is 0 the board redraws every 50 ms. Any other value draws
					// one last frame, switches to state 2 and plays a sound, and after that
					// redraws come only from handler messages.
					if (LevelLoader.blockPhase == 0) {
						boardRenderer.setOffset(0, 0);
						boardRenderer.drawGrid(spriteDrawer);
						gameLogic.draw(spriteDrawer);
						postInvalidateDelayed(50);
					} else {
						boardRenderer.setOffset(0, 0);
						boardRenderer.drawGrid(spriteDrawer);
						gameLogic.draw(spriteDrawer);
						viewState = 2;
						((NeonBlox) context).playSound(R.raw.sound1230);
					}
				}
			} else {
				// State 2 keeps the last offset set, which is 0 after the slide-in.
				boardRenderer.drawGrid(spriteDrawer);
				gameLogic.draw(spriteDrawer);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (inputEnabled) {
			if (event.getPointerCount() == 2)
				handlePinch(event);
			else if (event.getPointerCount() == 1)
				handleSwipe(event);
		}
		// Returning true keeps the gesture's later events coming here, even when input is disabled
		// or more than two fingers are down.
		return true;
	}
}
