package com.iflytek.voiceplatform.train;

public interface TrainSession {
    void setListener(TrainListener listener);
    boolean isTraining();
}
