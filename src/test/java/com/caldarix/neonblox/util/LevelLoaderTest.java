/*
 * Loads stage files the app ships through LevelLoader and checks the static fields it fills: board
 * size, start cell, tile rows and switch records. It also checks that the record count is reset
 * for a stage without records. The second test drives applySplitPreset by setting the stage and
 * block cell, then reading back the four cell fields it rewrites. All state is static on
 * LevelLoader, so each check depends on the fields the previous call left behind.
 */
package com.caldarix.neonblox.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stage files the app ships, as LevelLoader reads them, and the split presets. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	@Test
	public void loadLevelReadsTheHeaderTheCellsAndTheSwitchRecords() {
		// LevelLoader reads the stage files through a Context, so a bare created Activity is
		// enough.
		LevelLoader loader = new LevelLoader(Robolectric.buildActivity(Activity.class).create().get());
		loader.loadLevel((byte) 5);
		assertEquals(9, LevelLoader.colCount);
		assertEquals(4, LevelLoader.rowCount);
		assertEquals(1, LevelLoader.blockRow);
		assertEquals(1, LevelLoader.blockColumn);
		// tiles is indexed by row first: row 1 holds colCount (9) values.
		assertArrayEquals(new byte[] { 1, 1, 2, 1, 0, 1, 1, 7, 1 }, LevelLoader.tiles[1]);
		assertEquals(3, LevelLoader.entryCount);
		// Each record is a triple; GameTest reads the last value as the flag that decides how the
		// switch changes its target tile.
		assertArrayEquals(new int[] { 11, 13, 1 }, LevelLoader.entries[0]);
		assertArrayEquals(new int[] { 11, 22, 2 }, LevelLoader.entries[1]);
		assertArrayEquals(new int[] { 11, 4, 0 }, LevelLoader.entries[2]);
		// A stage without records leaves none of the last stage's.
		loader.loadLevel((byte) 1);
		// The count is reset, so stale entries beyond it are ignored even if the array still holds
		// them.
		assertEquals(0, LevelLoader.entryCount);
	}

	private static byte[] preset(int stage, int column, int row) {
		LevelLoader.stageId = (byte) stage;
		LevelLoader.blockColumn = (byte) column;
		LevelLoader.blockRow = (byte) row;
		// applySplitPreset rewrites blockColumn, blockRow, otherColumn and otherRow from the stage
		// number and, for stage 16, the current block cell.
		LevelLoader.applySplitPreset();
		// Read back in the order block column, block row, other column, other row.
		return new byte[] { LevelLoader.blockColumn, LevelLoader.blockRow, LevelLoader.otherColumn,
				LevelLoader.otherRow };
	}

	@Test
	public void applySplitPresetChoosesTheStagesRow() {
		// Stage 8 gives the same row as any stage without its own preset, so the default is (10,1)
		// and (10,7).
		assertArrayEquals(new byte[] { 10, 1, 10, 7 }, preset(8, 4, 1));
		assertArrayEquals(new byte[] { 14, 6, 12, 9 }, preset(28, 4, 1));
		// Stage 16 chooses by the cell the block split on.
		assertArrayEquals(new byte[] { 1, 0, 0, 1 }, preset(16, 9, 6));
		// Stage 16 picks its row by the cell the block split on; for example (1,2) gives block
		// (1,2) and other half (0,1).
		assertArrayEquals(new byte[] { 1, 2, 0, 1 }, preset(16, 1, 2));
		assertArrayEquals(new byte[] { 0, 1, 2, 1 }, preset(16, 2, 1));
		assertArrayEquals(new byte[] { 2, 1, 1, 0 }, preset(16, 0, 1));
		assertArrayEquals(new byte[] { 7, 1, 5, 1 }, preset(16, 1, 0));
		// Anything else takes row 0.
		assertArrayEquals(new byte[] { 10, 1, 10, 7 }, preset(16, 5, 5));
		assertArrayEquals(new byte[] { 10, 1, 10, 7 }, preset(1, 4, 1));
	}
}
