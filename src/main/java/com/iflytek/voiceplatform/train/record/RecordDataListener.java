/*
 * Receives capture callbacks from RecorderEngine for one AudioRecorder and moves the audio onto
 * its handler thread as append messages.
 */
package com.iflytek.voiceplatform.train.record;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.voiceplatform.base.audio.AudioDataCallback;

class RecordDataListener implements AudioDataCallback {
    final AudioRecorder recorder;

    RecordDataListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }


    @Override
    public void onRecordData(byte[] data, int len) {
        SdkLog.debug("AudioRecord", "hasRecordData()| len= " + len);

        // Once stopRecord or resetRecord sets stopFlag, late buffers are dropped.
        if (recorder.stopFlag) {
            SdkLog.debug("AudioRecord", "hasRecordData()| mStopRecFlag = true, not add data");
            return;
        }

        // Copies the first len bytes into a new array, so the queued message does not share the
        // engine's buffer.
        byte[] buffer = new byte[len];
        System.arraycopy(data, 0, buffer, 0, len);

        // 3: 追加数据消息
        recorder.postMessage(3, buffer);
    }

    @Override
    public void onStartRead() {
        SdkLog.debug("AudioRecord", "startReadData()");

    }

    @Override
    public void onError() {
        SdkLog.debug("AudioRecord", "onError()");
        // This notifies before release, which clears callback and recordId.
        RecordCallbacks.notifyError(recorder.callback, recorder.recordId, "609");
        recorder.release();
        // recorder.recorder is the RecorderEngine; it is released after AudioRecorder.release has
        // stopped it.
        recorder.recorder.release();
    }
}
