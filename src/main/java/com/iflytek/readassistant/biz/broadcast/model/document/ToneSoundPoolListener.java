/*
 * Sound-pool callback given to BroadcastToneManager. Its completion and error handlers are empty,
 * so playback outcomes are ignored, and the manager reference it holds is never read.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.player.ISoundPoolListener;

class ToneSoundPoolListener implements ISoundPoolListener{
    final BroadcastToneManager manager;
    ToneSoundPoolListener(BroadcastToneManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPlayComplete(int i) {

    }

    @Override
    public void onPlayError(int i, int i1) {

    }
}
