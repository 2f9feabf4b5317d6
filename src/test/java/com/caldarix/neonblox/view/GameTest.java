/*
 * Drives the real game activity end to end on Robolectric. Each test opens NeonBlox through Home's
 * Play with a chosen stage and stored sound setting, then steps the game by drawing the view onto
 * an offscreen canvas and draining the main looper. This continues until a condition on the view
 * or on LevelLoader's static fields holds. Moves go through buttons, synthetic touch events or the
 * back key. settle waits for input to be enabled, the looper to be idle, the game's threads to be
 * gone and any board animation to finish before the next move. Board and block live in
 * LevelLoader's statics, so two tests set them directly and call resolveMove or BoardAnimationTask
 * on hand-built boards.
 */
package com.caldarix.neonblox.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.caldarix.neonblox.Home;
import com.caldarix.neonblox.NeonBlox;
import com.caldarix.neonblox.R;
import com.caldarix.neonblox.util.LevelLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The game as a player meets it: NeonBlox with its GameView, played through its buttons, touch and
 * the back key on the stages the app ships. Robolectric draws nothing by itself, so the tests draw
 * the view as the display would; the game's threads run without their sleeps here, and its timers
 * in real time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * A concurrent list, because sounds may be created on the game's own threads while the test
	 * thread reads the list.
	 */
	private final List<Object> sounds = new CopyOnWriteArrayList<>();
	/**
	 * Stands in for the display: frames drawn here are what advance the game's drawing-driven
	 * steps.
	 */
	private final Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
	private NeonBlox blox;
	private GameView view;

	@Before
	public void countSounds() {
		// Records each sound source the game asks a player for; the 100 ms duration and zero delay
		// let players start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	@After
	public void stopTimers() {
		// The game's timer runs in real time and is cancelled so it cannot act on the next test's
		// static LevelLoader state.
		if (view != null)
			view.timer.cancel();
	}

	/** Opens the game from Home's Play at this stage, with this stored sound setting. */
	private void open(int stage, int soundSetting) {
		// The game reads the sound setting from the default preferences, so it is stored before
		// the game opens.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("sound", soundSetting).commit();
		// The game opens at LevelLoader's current stage, so setting stageId before Play chooses
		// the stage.
		LevelLoader.stageId = (byte) stage;
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.ivPlay).performClick();
		// The intent is the one Home's Play started, so NeonBlox gets exactly what it would get on
		// a device.
		blox = Robolectric.buildActivity(NeonBlox.class, shadowOf(home).getNextStartedActivity()).setup().get();
		view = blox.gameView;
	}

	/** Opens the game and waits for the block to land. */
	private void start(int stage, int soundSetting) {
		open(stage, soundSetting);
		// viewState goes 1 then 2 as a stage starts, and only at 2 is the block on the board and
		// ready for moves.
		waitFor(() -> view.viewState == 2);
	}

	/** Draws frames and runs the main looper until the condition holds. */
	private void waitFor(BooleanSupplier condition) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// A fixed 10 s deadline turns a game that never reaches the condition into a failure
		// instead of a hang.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			view.draw(screen);
			// Sleeping only when the looper is idle lets the real-time timers and game threads
			// post their next work.
			if (main.isIdle())
				sleep();
			// The game's threads post faster than frames are drawn; the sinking block needs frames.
			for (int i = 0; i < 10000 && !main.isIdle() && LevelLoader.blockPhase != 10; i++)
				main.runOneTask();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses the buttons named by the letters U, D, L, R and C, each after the last move ends. */
	private void press(String buttons) {
		for (char b : buttons.toCharArray()) {
			// Any letter other than U, D, L or R presses Change.
			int id = b == 'U' ? R.id.btnUp : b == 'D' ? R.id.btnDown : b == 'L' ? R.id.btnLeft
					: b == 'R' ? R.id.btnRight : R.id.btnChange;
			blox.findViewById(id).performClick();
			// Settling between presses matters because a press made while the last move still
			// rolls is ignored.
			settle();
		}
	}

	/**
	 * Waits for the move, its threads and any board animation to end, as the moves on a device take
	 * longer.
	 */
	private void settle() {
		// A board animation counts as finished once its phase reaches 3; any other tickTask does
		// not hold the wait.
		waitFor(() -> view.inputEnabled && shadowOf(Looper.getMainLooper()).isIdle() && gameThreadsEnded()
				&& !(view.tickTask instanceof BoardAnimationTask && ((BoardAnimationTask) view.tickTask).phase < 3));
	}

	private static boolean gameThreadsEnded() {
		// Eight spare slots allow for threads started between activeCount and enumerate; copyOf
		// trims the array to the count enumerate returns, dropping empty slots.
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		for (Thread thread : Arrays.copyOf(threads, Thread.enumerate(threads)))
			if (thread instanceof CountdownThread || thread instanceof FrameDelayThread
					|| thread instanceof StateWaitThread)
				return false;
		return true;
	}

	private void touch(int action, float... xy) {
		// Coordinates come in x,y pairs, one pointer each with ids 0, 1 and so on; two pairs give
		// a two-finger event.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Event and down times are 0, and precision 1 leaves coordinates unscaled.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1,
				1, 0, 0, 0, 0));
	}

	/** The block's state (3 standing, 1 lying along a row, 2 along a column) and first cell. */
	private void assertBlock(int state, int column, int row) {
		// Cell values are the block's first cell: for a lying block, the lower column or row of
		// the two it covers.
		assertEquals(state, view.gameLogic.state);
		assertEquals(column, LevelLoader.blockColumn);
		assertEquals(row, LevelLoader.blockRow);
	}

	@Test
	public void aStageStartsWithItsTitleThenTheBoardAndTheBlock() {
		open(2, 0);
		assertEquals(8, LevelLoader.colCount);
		assertEquals(6, LevelLoader.rowCount);
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 1, 1, 7, 1 }, LevelLoader.tiles[4]);
		waitFor(() -> view.viewState == 1);
		// The countdown is 200 while the board is shown and 0 once the block has landed, with
		// blockPhase at 5.
		assertEquals(200, view.countdown);
		waitFor(() -> view.viewState == 2);
		assertEquals(0, view.countdown);
		assertEquals(5, LevelLoader.blockPhase);
		assertBlock(3, 1, 1);
	}

	@Test
	public void buttonsAndSwipesRollTheBlock() {
		start(1, 0);
		press("R");
		// From standing at (1,1), right lays the block over columns 2 and 3, so its first cell is
		// column 2.
		assertBlock(1, 2, 1);
		// A swipe of 150 px down rolls the lying block one row, from row 1 to row 2.
		swipe(0, 150);
		assertBlock(1, 2, 2);
		press("L");
		// Left from columns 2 and 3 stands the block on column 1.
		assertBlock(3, 1, 2);
		press("U");
		// Up from standing at row 2 lays it along the column over rows 0 and 1.
		assertBlock(2, 1, 0);
		swipe(150, 0);
		assertBlock(2, 2, 0);
		// A press while the last move still rolls is ignored.
		blox.findViewById(R.id.btnRight).performClick();
		press("R");
		// Only one step right follows, from column 2 to 3, so the first of the two presses was
		// ignored.
		assertBlock(2, 3, 0);
	}

	private void swipe(float dx, float dy) {
		// Only down and up are sent, with no move in between, so the view sees a single swipe from
		// the two points.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
		settle();
	}

	@Test
	public void fallingOffOrStandingOnAFragileTileRestartsTheStage() {
		start(4, 0);
		press("U");
		// Stage 4 restarts at once on leaving the board: the view goes back to 1 and the block to
		// its start cell.
		assertEquals(1, view.viewState);
		assertBlock(3, 1, 1);
		waitFor(() -> view.viewState == 2);
		press("RR");
		// Two rights leave the block standing on a fragile tile, which restarts the stage the same
		// way.
		assertEquals(1, view.viewState);
		assertBlock(3, 1, 1);
	}

	@Test
	public void theGoalLeadsToTheNextStage() {
		start(1, 0);
		// In stage 1, two rights from (1,1) stand the block on the goal at column 4.
		press("RR");
		assertEquals(2, LevelLoader.stageId);
		// The next stage shows from state 0 again, with stage 2's eight columns already loaded.
		waitFor(() -> view.viewState == 0);
		assertEquals(8, LevelLoader.colCount);
		waitFor(() -> view.viewState == 2);
		assertBlock(3, 1, 1);
	}

	@Test
	public void afterTheLastStageTheToastShowsAndStageOneFollows() {
		start(33, 0);
		// Stage 33 is the last; after it the stage number wraps to 1, whose board has 6 columns.
		press("RRRRRR");
		assertEquals("Alert Level Finished", ShadowToast.getTextOfLatestToast());
		assertEquals(1, LevelLoader.stageId);
		waitFor(() -> view.viewState == 0);
		assertEquals(6, LevelLoader.colCount);
	}

	@Test
	public void aSwitchLaysAndTakesAwayBridgesAsItsFlagsSay() {
		start(5, 0);
		press("R");
		// Flag 1 lays (1,4), flag 2 takes (2,4) away, flag 0 toggles (0,4).
		assertEquals(4, LevelLoader.tiles[0][4]);
		assertEquals(4, LevelLoader.tiles[1][4]);
		assertEquals(0, LevelLoader.tiles[2][4]);
		// Rolling off and back onto the switch toggles the flag 0 cell back, while the laid and
		// removed cells keep their state.
		press("LR");
		assertEquals(0, LevelLoader.tiles[0][4]);
		assertEquals(4, LevelLoader.tiles[1][4]);
		assertEquals(0, LevelLoader.tiles[2][4]);
		press("RRR");
		assertEquals(6, LevelLoader.stageId);
		waitFor(() -> view.viewState == 0);
	}

	@Test
	public void aSplitTileSplitsTheBlockAndTheHalvesJoinAgain() {
		start(24, 0);
		// Two rights on stage 24 reach the split tile, leaving halves at (5,6) and (7,6) with
		// control on the first.
		press("RR");
		assertEquals(1, LevelLoader.splitState);
		assertBlock(3, 5, 6);
		assertEquals(7, LevelLoader.otherColumn);
		assertEquals(6, LevelLoader.otherRow);
		// Change swaps the halves: control moves to (7,6) and the other half is now at (5,6).
		press("C");
		assertBlock(3, 7, 6);
		assertEquals(5, LevelLoader.otherColumn);
		// Left brings the controlled half to column 6, next to the other, and they join lying
		// along the row from column 5.
		press("L");
		assertEquals(0, LevelLoader.splitState);
		assertBlock(1, 5, 6);
		press("DR");
		assertEquals(25, LevelLoader.stageId);
		waitFor(() -> view.viewState == 0);
	}

	@Test
	public void twoFingersZoomBetweenTheLimits() {
		start(1, 0);
		for (int span = 100; span <= 400; span += 100)
			touch(MotionEvent.ACTION_MOVE, 100, 200, 100 + span, 200);
		// Spreading the fingers from 100 to 400 px is clamped at a scale of 2.0.
		assertEquals(2.0f, view.zoomScale, 0);
		for (int span = 380; span > 0; span -= 20)
			touch(MotionEvent.ACTION_MOVE, 100, 200, 100 + span, 200);
		// Closing them down to 20 px is clamped at 0.6.
		assertEquals(0.6f, view.zoomScale, 0);
	}

	@Test
	public void backAsksBeforeLeavingAndNoKeepsTheGame() {
		start(1, 0);
		// The activity's key handling, not the view's, puts up the exit dialog.
		blox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// No dismisses the dialog and keeps both the activity and the stage running, so moves
		// still work.
		assertFalse(blox.isFinishing());
		press("R");
		assertBlock(1, 2, 1);
	}

	@Test
	public void soundFollowsTheStoredSetting() {
		// With setting 2 nothing plays, even after a move.
		start(1, 2);
		press("R");
		assertTrue(sounds.isEmpty());
		start(1, 0);
		// With setting 0 some sound is played while the stage starts, without any move.
		waitFor(() -> !sounds.isEmpty());
	}

	private int resolve(int splitState, int state, int column, int row) {
		// Fields are set straight, so resolveMove judges this exact position without any roll
		// having happened.
		LevelLoader.splitState = (byte) splitState;
		view.gameLogic.state = (byte) state;
		LevelLoader.blockColumn = (byte) column;
		LevelLoader.blockRow = (byte) row;
		return view.gameLogic.resolveMove();
	}

	@Test
	public void resolveMoveRules() {
		start(1, 0);
		// Three rows of five columns: the cell index is row × 5 + column, and the returned codes
		// are 0 stays, 1 restarts, 2 goal.
		LevelLoader.tiles = new byte[][] { { 1, 2, 3, 4, 5 }, { 6, 7, 0, 1, 1 }, { 1, 1, 1, 2, 1 } };
		LevelLoader.colCount = 5;
		LevelLoader.rowCount = 3;
		// Standing: the tile decides; switches give their cell index + 10.
		assertEquals(0, resolve(0, 3, 0, 0));
		// Tile 2 at (row 0, column 1) is index 1, so it returns 1 + 10 = 11.
		assertEquals(11, resolve(0, 3, 1, 0));
		// Tile 3 counts as a switch only for a standing block.
		assertEquals(12, resolve(0, 3, 2, 0));
		assertEquals(0, resolve(0, 3, 3, 0));
		// A standing block on tile 5 gives 1, but lying over tiles 4 and 5 holds.
		assertEquals(1, resolve(0, 3, 4, 0));
		assertEquals(3, resolve(0, 3, 0, 1));
		assertEquals(2, resolve(0, 3, 1, 1));
		assertEquals(1, resolve(0, 3, 2, 1));
		// Cells off the board on either axis also give 1.
		assertEquals(1, resolve(0, 3, -1, 0));
		assertEquals(1, resolve(0, 3, 0, 3));
		// Lying along a row: soft switches under either cell; heavy and fragile tiles hold.
		assertEquals(11, resolve(0, 1, 0, 0));
		assertEquals(11, resolve(0, 1, 1, 0));
		assertEquals(0, resolve(0, 1, 2, 0));
		assertEquals(0, resolve(0, 1, 3, 0));
		assertEquals(1, resolve(0, 1, 4, 0));
		assertEquals(1, resolve(0, 1, 1, 1));
		// Lying along a column.
		assertEquals(23, resolve(0, 2, 3, 1));
		assertEquals(1, resolve(0, 2, 0, 2));
		// Covering tile 3 and an empty 0 gives 1, since the empty cell decides.
		assertEquals(1, resolve(0, 2, 2, 0));
		// Split, the other half at column 3, row 1: a half next to it joins the two.
		LevelLoader.otherColumn = 3;
		LevelLoader.otherRow = 1;
		// A half at (3,0) above the other at (3,1) joins into a block lying along column 3 from
		// row 0.
		assertEquals(-5, resolve(1, 3, 3, 0));
		assertBlock(2, 3, 0);
		// A half at (4,1) beside the other at (3,1) joins along row 1, and the first cell is the
		// lower column, 3.
		assertEquals(-5, resolve(1, 3, 4, 1));
		assertBlock(1, 3, 1);
		assertEquals(1, resolve(1, 3, 2, 1));
		// A half on a plain tile away from the other stays split and returns 0.
		assertEquals(0, resolve(1, 3, 0, 0));
		assertEquals(1, LevelLoader.splitState);
		// A half on a soft switch runs the switch's board animation.
		assertEquals(-5, resolve(1, 3, 3, 2));
		assertBlock(2, 3, 1);
		// The switch at (row 2, column 3) is index 13, so the animation is told 23.
		assertEquals(23, view.switchCode);
	}

	@Test
	public void stage27sSwitchTakesAwayItsCornerOnlyUnderABlockLyingAlongARow() {
		start(27, 0);
		// Code 97 is set directly, so this test does not rely on reaching the switch through
		// moves.
		view.switchCode = 97;
		view.gameLogic.state = 3;
		BoardAnimationTask task = new BoardAnimationTask(view);
		// Two runs of the task are what it takes to apply the switch's board change here.
		task.run();
		task.run();
		// A standing block leaves the corner tile at 1.
		assertEquals(1, LevelLoader.tiles[9][9]);
		view.gameLogic.state = 1;
		task = new BoardAnimationTask(view);
		task.run();
		task.run();
		assertEquals(0, LevelLoader.tiles[9][9]);
		// The same when the switch also has a tile to restore: flag 1 lays a bridge at (3,9).
		LevelLoader.tiles[9][9] = 1;
		// The one record replaces stage 27's own records, so only this switch's restore is
		// applied.
		LevelLoader.entries = new int[][] { { 87, 39, 1 } };
		LevelLoader.entryCount = 1;
		task = new BoardAnimationTask(view);
		task.run();
		task.run();
		assertEquals(4, LevelLoader.tiles[3][9]);
		assertEquals(0, LevelLoader.tiles[9][9]);
	}
}
