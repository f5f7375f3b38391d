/*
 * Measures ambient loudness by recording the microphone into a scratch file and polling the
 * recorder's peak amplitude. startNoiseCheck configures and starts one static MediaRecorder.
 * sampleAmplitude then converts the peak to decibels, passes it to the callback and reposts
 * PollTask every intervalMs. The loop runs until stopRecord clears the recorder. All state is
 * static, so every caller shares one check, and RecorderErrorListener reads the same listener
 * field to forward recorder errors.
 */
package com.iflytek.voiceplatform.train.noise;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;

/**
 * 噪声检查器
 *
 */
public class NoiseChecker {

    private static final String TAG = "PhoneStateMonitor";
    /**
     * Divisor applied to each raw peak; at 1 the peak is used unchanged.
     */
    private static int amplitudeScale = 1;
    /**
     * Delay between polls, so 200 ms gives five readings per second.
     */
    private static int intervalMs = 200;
    private static MediaRecorder recorder;
    private static Handler handler;
    private static String outputPath;
    /**
     * Each run calls back into sampleAmplitude, which posts it again, forming the polling loop.
     */
    private static Runnable pollTask = new PollTask();
    static NoiseCallback listener;

    /**
     * Starts noiseChecker就开始检查
     */
    public static void startNoiseCheck(Context context, NoiseCallback callback) throws Exception {

        SdkLog.debug(TAG, "startNoiseCheck()");
        listener = callback;

        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        // MediaRecorder requires this order: source, then output format, then encoder, and the
        // output file set before prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        // The file exists only to let the recorder run, and stopRecord deletes it.
        outputPath= FileUtils.getStoragePath(context,true)+"noisecheck.m4a";
        recorder.setOutputFile(outputPath);

        recorder.setOnErrorListener(new RecorderErrorListener());

        recorder.prepare();
        recorder.start();

        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so startNoiseCheck must run on a
            // looper thread, and every poll runs on that thread too.
            handler = new Handler();
        }

        // The first reading is taken at once; later ones follow every intervalMs.
        sampleAmplitude();
    }

    /**
     *
     * @param isSelfFinish 是否系统控制停止，不由用户发起
     */
    public static void stopRecord(boolean isSelfFinish) {
        SdkLog.debug(TAG, "stopRecord() | isSelfFinish = "+ isSelfFinish);
        if (recorder != null) {
            try {
                // stop throws if the recorder captured nothing or is in a wrong state; finally
                // still releases it.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
            }

            if (listener != null) {
                listener.onFinished(isSelfFinish);
            }

        }
        // Cleared even when recorder was already null, so a repeated call does nothing more and a
        // pending poll finds recorder null and stops reposting.
        recorder = null;
        listener = null;
        handler = null;

        if (!StringUtils2.isEmpty(outputPath)){
            File file = new File(outputPath);
            if (file.exists()){
                file.delete();
            }
            outputPath=null;
        }

    }

    /**
     * True from startNoiseCheck until stopRecord, based only on whether the recorder object
     * exists.
     */
    public static boolean isRecording(){
        return recorder!=null;
    }

    static void sampleAmplitude() {
        try {
            if (recorder != null) {
                // getMaxAmplitude returns the peak since the previous call, so each reading covers
                // one interval. Example: 1000 gives 20 * log10(1000) = 60 dB; 0 or 1 give 0, which
                // also keeps log10 away from zero.
                int amplitude = recorder.getMaxAmplitude() / amplitudeScale;
                int db = 0;// 分贝
                if (amplitude > 1) {
                    db = (int) (20 * Math.log10(amplitude));
                }
                if (listener != null) {
                    listener.onAmplitude(db);
                }
                // Reposting happens only while recorder is non-null, which is what ends the loop
                // after stopRecord.
                handler.postDelayed(pollTask, intervalMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NoiseCallback {

        void onAmplitude(int db);

        void onFinished(boolean selfFinish);

        void onError();

    }

}
