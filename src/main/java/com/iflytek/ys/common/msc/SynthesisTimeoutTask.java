/*
 * Timer task that stops a synthesis whose lastPosition is still 0: under the player thread's
 * chunkLock it marks the thread aborted with ERROR_800024, cancels the engine and clears the web
 * wav cache.
 */
package com.iflytek.ys.common.msc;

import com.iflytek.ys.common.speech.base.ErrorCodes;
import com.iflytek.ys.common.tts.engine.TtsWebWavCache;
import com.iflytek.ys.common.util.TimedLog;

import java.util.TimerTask;

class SynthesisTimeoutTask extends TimerTask {
    SynthesisTimeoutTask(SpeechSynthesizerImpl.PlayerThread pOwner, SpeechSynthesizerImpl pState) {
        owner = pOwner;
        state = pState;
    }

    @Override
    public void run() {
        synchronized (owner.chunkLock) {
            if (owner.lastPosition == 0) {
                TimedLog.debug("SPEECH_MSCSynthesizerImpl", "time up | stop msc tts");

                owner.aborted = true;
                owner.errorCode = ErrorCodes.ERROR_800024;
                state.synthEngine.cancel();

                TtsWebWavCache.clear();
            } else {
                TimedLog.debug("SPEECH_MSCSynthesizerImpl", "time up pos = " + owner.lastPosition);
            }
        }
        // Runs on both paths, outside the lock, so the timer runs nothing further.
        owner.timeoutTimer.cancel();
    }

    final SpeechSynthesizerImpl state;
    final SpeechSynthesizerImpl.PlayerThread owner;

}
