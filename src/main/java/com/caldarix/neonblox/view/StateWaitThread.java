package com.caldarix.neonblox.view;

import android.os.SystemClock;

import com.caldarix.neonblox.util.LevelLoader;

/**
 * Keeps redrawing every 100 ms while blockPhase equals expectedState, then posts message 2 to
 * restart the intro.
 */
class StateWaitThread extends Thread {
    final GameView owner;
    int expectedState;

    StateWaitThread(GameView view, int expectedState) {
        super();
        owner = view;
        this.expectedState = expectedState;
    }

    @Override
    public void run() {
        while (LevelLoader.blockPhase == expectedState) {
            owner.uiHandler.sendEmptyMessage(0);
            SystemClock.sleep(100);
        }
        owner.uiHandler.sendEmptyMessage(2);
    }
}
