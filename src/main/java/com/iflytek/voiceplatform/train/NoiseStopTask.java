package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.train.noise.NoiseChecker;

/**
 * Posted after the detection time. It passes true, whereas reset passes false.
 */
final class NoiseStopTask implements Runnable {
    @Override
    public void run() {
        NoiseChecker.stopRecord(true);
    }
}
