/*
 * Records microphone audio to a WAV file by linking RecorderEngine to AudioFileWriter on a
 * dedicated HandlerThread. startRecord and stopRecord only post messages, so opening the file,
 * starting the engine, appending data and closing the file all run in order on that thread.
 * RecordDataListener copies each engine buffer and posts it as an append message. stopFlag, set by
 * the caller, keeps new data from being queued once a stop or reset is requested. Each session
 * reports through RecordCallback: started or an error code at begin, and stopped with the file
 * path or an error at stop.
 */
package com.iflytek.voiceplatform.train.record;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.voiceplatform.base.audio.AudioDataCallback;
import com.iflytek.voiceplatform.base.audio.RecorderEngine;

/**
 * 音频数据录入器
 *
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecord";
    private static final int MSG_BEGIN_RECORD = 1;
    private static final int MSG_STOP_RECORD = 2;
    private static final int MSG_APPEND_DATA = 3;

    final private Context context;

    /**
     * Package-private so RecordDataListener can report errors for the current session.
     */
    String recordId;
    RecordCallback callback;
    /**
     * Set by stopRecord and resetRecord, cleared by startRecord and release; while true,
     * RecordDataListener drops incoming buffers.
     */
    boolean stopFlag = false;

    /**
     * 录音器
     */
    RecorderEngine recorder;
    private AudioFileWriter fileWriter;

    private AudioFile currentFile;

    private RecordHandler handler;

    /**
     * One listener for every session; handleBeginMessage installs it on the engine each time.
     */
    private AudioDataCallback dataListener = new RecordDataListener(this);

    public AudioRecorder(Context context) {
        this.context= context;
        recorder = new RecorderEngine(context);

        HandlerThread mAudioHandlerThread = new HandlerThread("AudioRecord");
        mAudioHandlerThread.setPriority(Thread.NORM_PRIORITY + 1);
        mAudioHandlerThread.start();
        // All session work runs on this thread's looper, one message at a time.
        handler = new RecordHandler(mAudioHandlerThread.getLooper());
        fileWriter = new AudioFileWriter();
    }

    //开始录音
    public void startRecord(String recordId, String rootDir, RecordCallback callback) {
        SdkLog.debug(TAG, "beginRecord()| id= " + recordId);
        stopFlag = false;
        postMessage(MSG_BEGIN_RECORD, new RecordRequest(recordId, rootDir, callback));
    }

    //停止录音
    public void stopRecord() {
        SdkLog.debug(TAG, "stopRecord()");
        // Set at once so buffers delivered before the stop message runs are not queued; appends
        // already queued still run first, since messages are handled in order.
        stopFlag = true;
        postMessage(MSG_STOP_RECORD);
    }

    /**
     * 重置录音，终止录音并释放资源
     */
    public void resetRecord() {
        SdkLog.debug(TAG, "resetRecord()");
        stopFlag = true;
        // Drops queued begin, append and stop messages, so unwritten data is lost and no stopped
        // event follows.
        handler.removeCallbacksAndMessages(null);

        // The file is closed and onCancelled sent only if the engine reports it is still
        // recording.
        if (recorder.isRecording()) {
            fileWriter.close();
            RecordCallbacks.notifyCancelled(callback, recordId);
        }
        // 释放录音器
        release();
    }

    public boolean isRecording() {
        if (recorder == null) {
            return false;
        }
        return recorder.isRecording();
    }


    final void release() {
        SdkLog.debug(TAG, "release()");
        // Clearing callback and recordId makes RecordCallbacks drop any later event from this
        // session.
        stopFlag = false;
        callback = null;

        recorder.stopRecord();
        currentFile = null;
        recordId = null;
    }

    private void postMessage(int msgWhat) {
        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    final void postMessage(int msgWhat, Object arg1) {
        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        msg.obj = arg1;
        handler.sendMessage(msg);
    }

    private void appendData(byte[] data) {
        if (fileWriter != null) {
            fileWriter.append(data);
        }
    }

    /**
     * Carries startRecord's arguments to the handler thread; filePath holds the rootDir passed in.
     */
    private static class RecordRequest {

        private final String recordId;
        public String filePath;
        private final RecordCallback callback;

        RecordRequest(String recordId, String filePath, RecordCallback callback) {
            this.recordId = recordId;
            this.filePath = filePath;
            this.callback = callback;
        }

    }

    private class RecordHandler extends Handler {
        RecordHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_BEGIN_RECORD:

                    RecordRequest record = (RecordRequest) msg.obj;
                    handleBeginMessage(record.recordId, record.filePath, record.callback);
                    break;
                case MSG_STOP_RECORD:

                    handleStopMessage();
                    break;
                case MSG_APPEND_DATA:
                    SdkLog.debug(TAG, "MSG_APPEND_DATA");
                    // Payloads that are not byte arrays are ignored.
                    if (msg.obj instanceof byte[]) {
                        appendData((byte[]) msg.obj);
                    }
                    break;
            }
        }
    }

    private void handleBeginMessage(String recordId, String filePath, RecordCallback callback) {
        SdkLog.debug(TAG, "handleMsgAudioBegin recordId= " + recordId);
        this.recordId = recordId;
        this.callback = callback;
        recorder.setListener(dataListener);
        long recorderId = recorder.createRecorder();

        // Error codes: 608 when the engine cannot be created or started, 610 when the file cannot
        // be opened; the file is not opened if creation fails.
        if (recorderId <= 0) {
            SdkLog.debug(TAG, "handleMsgAudioBegin()| createRecorder error");
            RecordCallbacks.notifyError(this.callback, recordId, "608");
        } else {

            // The header uses a fixed 16000 Hz rate with the AudioFile defaults of mono and
            // 16-bit.
            currentFile = fileWriter.open(filePath, 16000);
            if (currentFile == null) {
                RecordCallbacks.notifyError(this.callback, recordId, "610");
                return;
            }

            boolean result = recorder.startRecord();
            if (result) {
                RecordCallbacks.notifyStarted(this.callback, recordId);
            } else {
                RecordCallbacks.notifyError(this.callback, recordId, "608");
            }

        }
    }

    private void handleStopMessage() {
        SdkLog.debug(TAG, "handleMsgAudioStop");

        /**
         * 将最后剩余的数据放入缓冲区，这部分数据读取了，却没有放入缓冲区
         */
        byte[] data = recorder.getRemainingData();
        if (data != null) {
            appendData(data);
        }

        if (fileWriter == null) {
            RecordCallbacks.notifyError(this.callback, recordId, "609");
            return;
        }

        // close fills in the header sizes; currentFile still holds the path because close clears
        // only the writer's own reference.
        fileWriter.close();
        if (currentFile == null) {
            RecordCallbacks.notifyError(this.callback, recordId, "609");
        } else {
            RecordCallbacks.notifyStopped(this.callback, recordId, currentFile.getFilePath());
        }

        // release runs after the notifications because it clears callback and recordId.
        release();
    }

}
