/*
 * Int constants for synthesis states: preparing 1, playing 2, paused 3; no state uses 0.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

public interface SynthesizeStatus {
    int PREPARING = 1;
    int PLAYING = 2;
    int PAUSED = 3;
}
