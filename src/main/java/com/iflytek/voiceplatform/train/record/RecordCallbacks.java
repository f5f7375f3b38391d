/*
 * Static helpers that AudioRecorder and RecordDataListener use to raise each RecordCallback event
 * without checking for null themselves; every argument is passed through unchanged.
 */
package com.iflytek.voiceplatform.train.record;

/**
 * Null-safe wrappers. When callback is null, as after release, the event is dropped silently.
 */
class  RecordCallbacks {
    static void notifyStarted(RecordCallback callback, String recordId) {
        if (callback != null) {
            callback.onStarted(recordId);
        }
    }

    /**
     * errorCode is a string code chosen by the caller, such as "608".
     */
    static void notifyError(RecordCallback callback, String recordId, String errorCode) {
        if (callback != null) {
            callback.onError(recordId, errorCode);
        }
    }

    static void notifyStopped(RecordCallback callback, String recordId, String filePath) {
        if (callback != null) {
            callback.onStopped(recordId, filePath);
        }
    }

    static void notifyCancelled(RecordCallback callback, String recordId) {
        if (callback != null) {
            callback.onCancelled(recordId);
        }
    }
}
