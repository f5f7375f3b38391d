package com.iflytek.voiceplatform.train;

public interface TrainListener {
    void onStart();
    void onStop();
}
