package com.iflytek.ys.common.audio;

/**
 * The control used while no player is bound to an AutoResumeHelper: it reports neither playing
 * nor paused, and pause/resume do nothing, so focus changes never pause or resume anything.
 */
class PlayerControlAdapter extends AutoResumeHelper.PlayerControl {

    final AutoResumeHelper helper;

    PlayerControlAdapter(AutoResumeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }
}
