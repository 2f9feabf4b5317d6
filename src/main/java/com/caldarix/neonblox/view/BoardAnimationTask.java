/*
 * Runs as a repeating timer task whose three ticks each do one phase. On the first tick, every
 * level entry whose first byte equals switchCell has its target tile saved with its row, column
 * and flag, and the tile is set to 8. On the second tick, the saved tiles are restored, with 0 and
 * 4 flipped according to each flag. On the third tick, the owner's timer is cancelled. The first
 * two phases then post message 0 to redraw, and all phases work directly on the static LevelLoader
 * tables shared with the rest of the game.
 */
package com.caldarix.neonblox.view;

import com.caldarix.neonblox.util.LevelLoader;

import java.util.TimerTask;

class BoardAnimationTask extends TimerTask {
    final GameView owner;
    byte[][] savedCells;
    byte savedCount;
    int switchCell;
    byte flag;
    int phase;
    int row;
    int col;
    byte index;

    BoardAnimationTask(GameView view) {
        super();
        owner = view;
        // switchCode arrives as the switch's group value plus 10, so subtracting 10 gives the
        // value matched against entries[i][0]; for example, a code of 25 matches entries whose
        // first byte is 15.
        switchCell = view.switchCode - 10;
        // There is one slot per level entry, the most that phase 0 can save, and each slot holds
        // the tile, row, column and flag.
        savedCells = new byte[LevelLoader.entryCount][4];
        savedCount = 0;
        phase = 0;
    }

    @Override
    public void run() {
        if (phase == 0) {
            index = 0;
            while (index < LevelLoader.entryCount) {
                if (LevelLoader.entries[index][0] == switchCell) {
                    row = LevelLoader.entries[index][1];
                    // Entry bytes are signed, so cell indexes above 127 read as negative, and
                    // adding 256 restores the 0..255 range; for example, -56 becomes 200.
                    if (row < 0) row += 256;
                    // The cell index is row-major: with colCount 15, cell 200 gives column 200 %
                    // 15 = 5 and row 200 / 15 = 13.
                    col = row % LevelLoader.colCount;
                    row /= LevelLoader.colCount;
                    // The tile is saved before it is overwritten so that phase 1 can put it back.
                    savedCells[savedCount][0] = LevelLoader.tiles[row][col];
                    savedCells[savedCount][1] = (byte) row;
                    savedCells[savedCount][2] = (byte) col;
                    savedCells[savedCount][3] = (byte) LevelLoader.entries[index][2];
                    savedCount++;
                    LevelLoader.tiles[row][col] = 8;
                }
                index++;
            }
            owner.uiHandler.sendEmptyMessage(0);
        } else if (phase == 1) {
            index = 0;
            while (index < savedCount) {
                row = savedCells[index][1];
                col = savedCells[index][2];
                byte tile = savedCells[index][0];
                flag = savedCells[index][3];
                // The saved tile is restored first, and the checks below may replace it. With flag
                // 1, a 0 becomes 4 and a 4 stays 4. With flag 2, a 0 stays 0 and a 4 becomes 0.
                // Any other flag swaps 0 and 4.
                LevelLoader.tiles[row][col] = tile;
                if (tile == 0) {
                    if (flag != 2) LevelLoader.tiles[row][col] = 4;
                } else if (tile == 4) {
                    if (flag != 1) LevelLoader.tiles[row][col] = 0;
                }
                index++;
            }
            if (LevelLoader.stageId == 27 && switchCell == 87
                    && owner.gameLogic.state == 1)
                LevelLoader.tiles[9][9] = 0;
            owner.uiHandler.sendEmptyMessage(0);
        } else if (phase == 2) {
            // The third tick cancels whatever Timer owner.timer holds, so this task never runs
            // again.
            owner.timer.cancel();
        }
        // Phase advances after every tick, so each branch runs once, 100 ms apart, at the period
        // set by startSwitchTimer.
        phase++;
    }
}
