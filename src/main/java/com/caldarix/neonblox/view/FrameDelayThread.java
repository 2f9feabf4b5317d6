/*
 * Runs the same 100 ms redraw loop as CountdownThread, but when it finishes it calls
 * gameLogic.clearEffect directly on this worker thread rather than posting a message.
 */
package com.caldarix.neonblox.view;

import android.os.SystemClock;

class FrameDelayThread extends Thread {
    final GameView owner;
    int framesLeft;

    FrameDelayThread(GameView view, int framesLeft) {
        super();
        owner = view;
        this.framesLeft = framesLeft;
    }

    @Override
    public void run() {
        // The value 7 passed by swapBlocks gives 8 rounds, about 800 ms, before the effect is
        // cleared.
        while (framesLeft-- >= 0) {
            owner.uiHandler.sendEmptyMessage(0);
            SystemClock.sleep(100);
        }
        owner.gameLogic.clearEffect();
    }
}
