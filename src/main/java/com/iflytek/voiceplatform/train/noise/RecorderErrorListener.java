package com.iflytek.voiceplatform.train.noise;

import android.media.MediaRecorder;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 录音器错误监听器
 *
 */
final class  RecorderErrorListener implements MediaRecorder.OnErrorListener {


    /**
     * This only reports the error. The recorder keeps its state and the file remains until
     * stopRecord is called.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        SdkLog.debug("PhoneStateMonitor","MediaRecorder onError() | what = "+ what +", extra = "+ extra);
        if (NoiseChecker.listener != null){
            NoiseChecker.listener.onError();
        }

    }
}
