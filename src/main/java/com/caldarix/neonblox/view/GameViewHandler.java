/*
 * Turns message codes from timer tasks and worker threads into view calls on the handler's thread:
 * 0 redraws, 1 calls dispatchLogicState and 2 calls startIntro. Any other code is ignored.
 */
package com.caldarix.neonblox.view;

import android.os.Handler;
import android.os.Message;

class GameViewHandler extends Handler {
    final GameView view;

    GameViewHandler(GameView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            view.invalidate();
        } else if (msg.what == 1) {
            view.dispatchLogicState();
        } else if (msg.what == 2) {
            view.startIntro();
        }
    }
}
