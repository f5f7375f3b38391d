/*
 * Events of one recording session, each tagged with the id given to startRecord.
 */
package com.iflytek.voiceplatform.train.record;

/**
 * 录音回调
 *
 */
public interface RecordCallback {

    void onStarted(String id);

    void onError(String id, String errorCode);

    void onStopped(String id, String file);

    void onCancelled(String id);

}
