/*
 * Callback given to TrainSession.requestRecordPermission, with one method for each outcome.
 */
package com.iflytek.voiceplatform.train;

public interface TrainListener {
    void onGranted();
    void onDenied();
}
