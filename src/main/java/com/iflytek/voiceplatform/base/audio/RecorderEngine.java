/*
 * A caller must call createRecorder before startRecord, since startRecord returns false while no
 * recorder exists. The recording flag is shared between caller threads and the reading thread:
 * stopRecord, release and a failed read all clear it, and that ends the loop. Callbacks therefore
 * run on the thread named "RecorderEngine", not on the caller's thread.
 */
package com.iflytek.voiceplatform.base.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 录音引擎：16kHz、单声道、16位PCM。startRecord 后在独立线程读取数据并交给监听器，
 * stopRecord 结束读取并释放录音器。
 */
public class RecorderEngine {
    private static final String TAG = "RecorderEngine";
    private static final int SAMPLE_RATE = 16000;

    private final Context context;
    private AudioDataCallback listener;
    private AudioRecord record;
    private int bufferSize;
    /**
     * Volatile so that the reading thread sees a clear made by stopRecord or release on another
     * thread.
     */
    private volatile boolean recording;
    private Thread readThread;
    /**
     * Counts successful creations on this engine, so the first success returns 1 and 0 stays free
     * to mean failure.
     */
    private long recorderId;

    public RecorderEngine(Context context) {
        this.context = context;
    }

    public void setListener(AudioDataCallback listener) {
        this.listener = listener;
    }

    /**
     * 创建录音器，成功返回大于0的id，失败返回0
     */
    public synchronized long createRecorder() {
        // Any earlier recorder is stopped and released before a new one is built.
        release();
        try {
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize <= 0) {
                // Fallback of 16000 × 2 / 10 = 3200 bytes, which is 100 ms of 16-bit mono audio.
                bufferSize = SAMPLE_RATE * 2 / 10;
            }
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The constructor can return an object that cannot record, so its state is checked,
            // and on failure it is released and 0 returned.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                SdkLog.debug(TAG, "createRecorder()| AudioRecord not initialized");
                release();
                return 0;
            }
            return ++recorderId;
        } catch (Exception e) {
            SdkLog.debug(TAG, "createRecorder()| error " + e);
            release();
            return 0;
        }
    }

    /**
     * 开始录音，数据由读取线程回调给监听器
     */
    public synchronized boolean startRecord() {
        if (record == null) {
            return false;
        }
        try {
            record.startRecording();
        } catch (Exception e) {
            SdkLog.debug(TAG, "startRecord()| error " + e);
            return false;
        }
        recording = true;
        // The thread keeps its own reference, so it still reads this recorder after release sets
        // the field to null.
        final AudioRecord current = record;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(current);
            }
        }, "RecorderEngine");
        readThread.start();
        return true;
    }

    private void readLoop(AudioRecord current) {
        // The listener is read once per start, so setListener during recording takes effect only
        // at the next start.
        AudioDataCallback callback = listener;
        if (callback != null) {
            callback.onStartRead();
        }
        byte[] buffer = new byte[bufferSize];
        while (recording) {
            int len = current.read(buffer, 0, buffer.length);
            // A negative value is an error code. The flag is cleared, so isRecording turns false,
            // onError is sent, and the thread ends, but the recorder stays allocated until
            // stopRecord or release.
            if (len < 0) {
                SdkLog.debug(TAG, "readLoop()| read error " + len);
                recording = false;
                if (callback != null) {
                    callback.onError();
                }
                return;
            }
            // Reads that return zero bytes are not passed on.
            if (len > 0 && callback != null) {
                callback.onRecordData(buffer, len);
            }
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 停止后录音器中尚未交给监听器的数据。读取线程会读完每一次录到的数据，所以总是返回null
     */
    public synchronized byte[] getRemainingData() {
        return null;
    }

    public synchronized void stopRecord() {
        recording = false;
        // When called from a callback on the reading thread, joining itself would only wait out
        // the timeout, so that case is skipped. Otherwise the call waits up to 500 ms for the loop
        // to notice the cleared flag.
        if (readThread != null && readThread != Thread.currentThread()) {
            try {
                readThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        readThread = null;
        release();
    }

    public synchronized void release() {
        recording = false;
        if (record != null) {
            try {
                // stop is called only while the recorder is recording, but release always runs.
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    record.stop();
                }
            } catch (Exception e) {
                SdkLog.debug(TAG, "release()| stop error " + e);
            }
            record.release();
            record = null;
        }
    }
}
