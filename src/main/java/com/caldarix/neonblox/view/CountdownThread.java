/*
 * Posts a redraw every 100 ms for framesLeft + 1 rounds, then posts message 1 so the UI thread
 * resolves the move through dispatchLogicState.
 */
package com.caldarix.neonblox.view;

import android.os.SystemClock;

class CountdownThread extends Thread {
    final GameView owner;
    int framesLeft;

    CountdownThread(GameView view, int framesLeft) {
        super();
        owner = view;
        this.framesLeft = framesLeft;
    }

    @Override
    public void run() {
        // The post-decrement together with >= makes the loop run one extra time, so a value of 6
        // gives 7 redraws, about 700 ms.
        while (framesLeft-- >= 0) {
            owner.uiHandler.sendEmptyMessage(0);
            SystemClock.sleep(100);
        }
        owner.uiHandler.sendEmptyMessage(1);
    }
}
