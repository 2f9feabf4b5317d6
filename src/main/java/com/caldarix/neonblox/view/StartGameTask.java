/*
 * Ends the title screen one second after startIntro by resetting the play state and setting
 * viewState to 1. It never invalidates, because the title frame loop in onDraw picks up the new
 * state on its next frame.
 */
package com.caldarix.neonblox.view;

import com.caldarix.neonblox.util.LevelLoader;

import java.util.TimerTask;

class StartGameTask extends TimerTask {
    final GameView owner;

    StartGameTask(GameView view) {
        super();
        owner = view;
    }

    @Override
    public void run() {
        owner.gameLogic.resetMode();
        LevelLoader.blockPhase = 0;
        owner.countdown = 200;
        owner.viewState = 1;
    }
}
