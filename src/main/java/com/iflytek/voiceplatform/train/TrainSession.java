/*
 * Exposes a record permission check and a permission request whose outcome goes to a
 * TrainListener.
 */
package com.iflytek.voiceplatform.train;

public interface TrainSession {
    void requestRecordPermission(TrainListener listener);
    boolean hasRecordPermission();
}
