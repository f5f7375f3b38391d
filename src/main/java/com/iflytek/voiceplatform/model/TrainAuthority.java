/*
 * Holds a training quota as remaining and total attempt counts; both read zero until set, and
 * nothing checks that the remaining count stays within the total.
 */
package com.iflytek.voiceplatform.model;

/**
 * 次数相关对象
 */
public class TrainAuthority {
    /**
     * 训练剩余次数
     */
    private int trainLeftTimes;
    /**
     * 训练总次数
     */
    private int trainTotalTimes;

    public int getTrainLeftTimes() {
        return trainLeftTimes;
    }

    public void setTrainLeftTimes(int trainLeftTimes) {
        this.trainLeftTimes = trainLeftTimes;
    }

    public int getTrainTotalTimes() {
        return trainTotalTimes;
    }

    public void setTrainTotalTimes(int trainTotalTimes) {
        this.trainTotalTimes = trainTotalTimes;
    }

    @Override
    public String toString() {
        // Prints both counts on one line for logging.
        return "TrainAuthority{" + "trainLeftTimes=" + trainLeftTimes + ", trainTotalTimes=" + trainTotalTimes + '}';
    }
}
