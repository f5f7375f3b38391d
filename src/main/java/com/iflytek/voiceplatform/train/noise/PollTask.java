/*
 * Re-enters NoiseChecker.sampleAmplitude each time the handler runs it, driving the polling loop.
 */
package com.iflytek.voiceplatform.train.noise;

final class PollTask implements Runnable {
    @Override
    public void run() {
        NoiseChecker.sampleAmplitude();
    }
}
