/*
 * Runs the audio side of a training page: recording, playback, upload of recorded files and noise
 * detection, each reporting through the JsNotifier given to setNotifier, which must be set first.
 * Recordings go under a train_records directory created in the constructor. recordingId and
 * playingId track the single active recording and playback, so stop requests can be matched by id,
 * and the listener classes read and clear them. Recording and noise detection check record
 * permission through the TrainSession and wait for a permission callback when it is missing. reset
 * tears everything down and deletes all recordings.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;
import android.os.Handler;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.base.audio.IflyMediaPlayer;
import com.iflytek.voiceplatform.base.audio.PlayerListener;
import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.voiceplatform.base.request.BaseResponse;
import com.iflytek.voiceplatform.base.request.BaseResponseParser;
import com.iflytek.voiceplatform.train.noise.NoiseChecker;
import com.iflytek.voiceplatform.train.record.AudioRecorder;
import com.iflytek.voiceplatform.voice.FileUploadRequest;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 录音和播放音频
 */
class TrainAudioController implements TrainController {
    private static final String TAG = "TrainAudioController";
    private static final String RECORDS_DIR_NAME = "train_records"; //录音目录

    private final Context context;
    /**
     * One listener serves every IflyMediaPlayer built in playAudio, and it reads playingId when
     * each event arrives.
     */
    private final PlayerListener playerListener = new TrainPlayerListener(this); //音频播放监听器
    private final PhoneStateMonitor.CallStateListener phoneListener = new PhoneStateListener2(this);

    /**
     * Package-private so PhoneStateListener2 can reset a recording when the phone rings.
     */
    AudioRecorder recorder;

    /**
     * Cleared by reset. After that, startRecord reports 603 and startNoiseDetection reports
     * permission false.
     */
    private TrainSession ability;
    private PhoneStateMonitor phoneMonitor;
    private IflyMediaPlayer player;
    private String recordDir;
    JsNotifier callback;
    /**
     * Id of the recording in progress. It is set just before recording starts and cleared by
     * RecordCallback on error, stop or cancel.
     */
    String recordingId;
    /**
     * Id of the current playback. TrainPlayerListener clears it on completion, stop or error.
     */
    String playingId;

    TrainAudioController(Context context, TrainSession ability) {
        this.context = context;
        this.ability = ability;
        this.recorder = new AudioRecorder(context);

        // Every recording lives under this directory. Upload rejects paths outside it, and reset
        // deletes it as a whole.
        File saveDir = FileUtils.getSaveDir(AppContext.getContext(), true);
        this.recordDir = saveDir.getAbsolutePath() + File.separator + RECORDS_DIR_NAME;
        FileUtils.mkdirs(recordDir);
    }

    @Override
    public void setNotifier(JsNotifier notifier) {
        this.callback = notifier;
    }

    /**
     * With no session it reports 603. With permission it starts at once; otherwise the start waits
     * for the permission answer in RecordPermissionCallback.
     */
    @Override
    public void startRecord(final String recordId) {
        SdkLog.debug(TAG, "startRecord()| id= " + recordId);
        if (ability == null) {
            SdkLog.debug(TAG, "startRecord()| ability is null");
            callback.notifyRecordError(recordId, "603", "ability is null");
            return;
        }

        if (ability.hasRecordPermission()) {
            startRecordInternal(recordId);
        } else {
            SdkLog.debug(TAG, "startRecord()| requestRecordPermission");
            ability.requestRecordPermission(new RecordPermissionCallback(this, recordId));
        }
    }

    /**
     * Called directly or from RecordPermissionCallback.onGranted. Only one recording runs at a
     * time: a second start while recording gets 601 and leaves the running one untouched.
     */
    public void startRecordInternal(String recordId) {
        SdkLog.debug(TAG, "startRecordReal()| id= " + recordId);
        if (StringUtils2.isEmpty(recordId)) {
            callback.notifyRecordError(recordId, "603", "id is empty");
            return;
        }

        if (recorder.isRecording()) {
            callback.notifyRecordError(recordId, "601", "recording, only stop supported");
            return;
        }

        // Created once and kept until reset, so a ringing call can cut any later recording short.
        if (phoneMonitor == null) {
            phoneMonitor = new PhoneStateMonitor(context);
            phoneMonitor.setListener(phoneListener);
        }

        // Set before startRecord so stopRecord can match the id as soon as recording begins.
        this.recordingId = recordId;
        recorder.startRecord(recordId, recordDir, new RecordCallback(this));
    }

    /**
     * 结束录音
     *
     * @param recordId 录音id
     */
    @Override
    public void stopRecord(String recordId) {
        SdkLog.debug(TAG, "stopRecord()| id= " + recordId);
        if (StringUtils2.isEmpty(recordId)) {
            callback.notifyRecordError(recordId, "603", "id is empty");
            return;
        }

        // The checks run in this order. For example, stopRecord("b") while nothing is recording
        // reports 605 even if the id also differs, and 604 is reported only during an active
        // recording.
        if (!recorder.isRecording()) {
            //还没有开始录音
            callback.notifyRecordError(recordId, "605", "not recording");
            return;
        }
        if (!StringUtils2.isEqual(recordingId, recordId)) {
            callback.notifyRecordError(recordId, "604", "id not match");
            return;
        }

        // The file path is not returned here; it arrives in RecordCallback.onStopped.
        recorder.stopRecord();
    }

    /**
     * 播放音频文件
     *
     * @param playId   录音id
     * @param filePath 音频文件路径
     */
    @Override
    public void playAudio(final String playId, final String filePath) {
        SdkLog.debug(TAG, "playAudio()| id= " + playId + " filePath= " + filePath);
        if (StringUtils2.isEmpty(playId) || StringUtils2.isEmpty(filePath)) {
            callback.notifyPlayError(playId, "603", "param is illegal");
            return;
        }
        if (!FileUtils.exists(filePath)) {
            callback.notifyPlayError(playId, "607", "file deleted");
            return;
        }
        // At most one player exists. A playing one rejects the new request with 602, and a
        // finished one is detached from the listener and destroyed before a new one is built.
        if (player != null) {
            if (player.isPlaying()) {
                //正在播放
                callback.notifyPlayError(playId, "602", "playing, only stop supported");
                return;
            } else {
                player.setPlayerListener(null);
                player.destroy();
                player = null;
            }
        }
        // Set before playback starts, because TrainPlayerListener.onPrepareStart reports the begin
        // event with this id.
        this.playingId = playId;
        player = new IflyMediaPlayer(context, playerListener);
        player.playByFile(filePath);
    }

    /**
     * 停止播放
     *
     * @param playId 播放id
     */
    @Override
    public void stopPlay(String playId) {
        SdkLog.debug(TAG, "stopPlay()| id= " + playId);
        if (StringUtils2.isEmpty(playId)) {
            callback.notifyPlayError(playId, "603", "id is empty");
            return;
        }
        // With no player this check is skipped and the id comparison decides. For example,
        // stopPlay("p1") before any playback finds playingId null and reports 604.
        if (player != null && !player.isPlaying()) {
            //还没有开始播放
            callback.notifyPlayError(playId, "606", "stop while not playing");
            return;
        }

        if (!StringUtils2.isEqual(playingId, playId)) {
            callback.notifyPlayError(playId, "604", "id not match");
            return;
        }
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 上传录音文件
     *
     * @param uploadId      上传id
     * @param token         用户token
     * @param filePath      文件路径
     * @param compressLevel 仅记录在日志中
     */
    @Override
    public void uploadFile(final String uploadId, final String token, final String filePath, String compressLevel) {
        SdkLog.debug(TAG, "uploadFile()| id= " + uploadId + " filePath= " + filePath + " compressCode= " + compressLevel);
        if (StringUtils2.isEmpty(uploadId) || StringUtils2.isEmpty(filePath)) {
            callback.notifyUploadError(uploadId, "603", "param is empty");
            return;
        }

        if (!isInRecordDir(filePath)) {
            callback.notifyUploadError(uploadId, "603", "param is illegal");
            return;
        }

        if (!FileUtils.exists(filePath)) {
            callback.notifyUploadError(uploadId, "607", "file deleted");
            return;
        }

        long timeStamp = System.currentTimeMillis();
        FileUploadRequest request = new FileUploadRequest(AppContext.getAppId(), AppContext.getAppSecret(), token, timeStamp);
        // Each upload gets its own callback, so replies are reported under their own uploadId even
        // when uploads overlap.
        UploadCallback listener = new UploadCallback(uploadId);
        request.setListener(listener);
        // The whole file is read into a byte array and handed to the request for the wav upload
        // path under the configured base URL.
        request.startRequestWithGet(0, ApiConfig.getBaseUrl() + "/train/uploadfile/wav", FileUtils.readByteArrayFromFile(filePath), false);
    }

    /**
     * 释放资源
     */
    @Override
    public void reset() {
        SdkLog.debug(TAG, "reset()");
        recorder.resetRecord();
        // Removes every recording, including ones not yet uploaded. A later uploadFile for such a
        // path still passes the directory check but reports 607.
        FileUtils.delete(recordDir); //删除所有录音文件

        if (player != null) {
            player.setPlayerListener(null);
            player.destroy();
            player = null;
        }

        if (phoneMonitor != null) {
            phoneMonitor.release();
            phoneMonitor = null;
        }

        //停止杂音检测
        NoiseChecker.stopRecord(false);

        if (noiseHandler != null) {
            noiseHandler = null;
        }

        // After this the controller can neither record nor detect noise, since both paths see a
        // null session.
        if (ability != null) {
            ability = null;
        }
    }

    /**
     * 开始杂音检测
     *
     * @param startId     startId
     * @param detectTime  detectTime
     */
    @Override
    public void startNoiseDetection(String startId, int detectTime) {
        SdkLog.debug(TAG, "startNoiseDetection()| id= " + startId + ", time = " + detectTime);
        // Every rejection here is reported as noise-complete false, except a missing session,
        // which reports permission false. For example, id "n1" with detectTime 0 gives complete
        // false for "n1".
        if (StringUtils2.isEmpty(startId) || detectTime <= 0) {
            SdkLog.debug(TAG, "startNoiseDetection()| param is empty, id is null or time <= 0");
            callback.notifyNoiseComplete(startId, false);
            return;
        }
        // Only one noise check runs at a time, tracked through NoiseChecker's static state rather
        // than by this controller.
        if (NoiseChecker.isRecording()) {
            SdkLog.debug(TAG, "startNoiseDetection()| working, only stop supported");
            callback.notifyNoiseComplete(startId, false);
            return;
        }

        if (ability == null) {
            SdkLog.debug(TAG, "startNoiseDetection()| ability is null");
            callback.notifyRecordPermission(startId, false);
            return;
        }

        // Without permission, nothing starts until NoisePermissionCallback receives the answer.
        if (ability.hasRecordPermission()) {
            startNoiseCheck(startId, detectTime);
        } else {
            SdkLog.debug(TAG, "startNoiseDetection()| requestRecordPermission");
            ability.requestRecordPermission(new NoisePermissionCallback(this, startId, detectTime));
        }
    }

    /**
     * Returns recordDir. VoiceTrainerImpl.startTrain deletes this path before each page load.
     */
    @Override
    public String getTrainId() {
        return recordDir;
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved first, and
     * appends the separator so a sibling such as train_records2 does not count. For example,
     * train_records/../x.wav resolves outside the directory and gives false. Any IOException also
     * gives false.
     */
    private boolean isInRecordDir(String filePath) {
        try {
            String base = new File(recordDir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 开始杂音检测
     */
    final void startNoiseCheck(String startId, int time) {
        // Reached directly or from NoisePermissionCallback.onGranted. It reports permission
        // granted before starting, so the page sees that event on both paths.
        callback.notifyRecordPermission(startId, true);
        try {
            NoiseChecker.startNoiseCheck(AppContext.getContext(), new NoiseCallback(this, startId));
            // new Handler() binds to the calling thread's Looper, so the stop task runs on that
            // thread; time 5 posts it 5000 ms later. The constructor throws when the thread has no
            // Looper, and the catch turns that into completion false.
            noiseHandler = new Handler();
            //time秒录音即结束
            noiseHandler.postDelayed(noiseStopTask, time * 1000);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "startNoiseCheck() exception ", e);
            callback.notifyNoiseComplete(startId, false);
        }
    }

    /**
     * Static, so the handler and the stop task are shared by every controller instance, in line
     * with NoiseChecker's static calls.
     */
    private static Handler noiseHandler;
    private static Runnable noiseStopTask = new NoiseStopTask();

    /**
     * Turns an upload reply into a notification for its uploadId. A null or unparsable reply maps
     * to 600106, a server failure passes on its own return code and description, and success sends
     * the audio_url field.
     */
    private class UploadCallback implements ResultCallback2<JSONObject> {
        private String callbackId;

        public UploadCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void onResult(JSONObject response, long requestID) {
            if (response == null) {
                onError("600106", "result is null", requestID);
                return;
            }

            //解析Json
            BaseResponse baseResponse = BaseResponseParser.parse(response);
            if (baseResponse == null) {
                onError("600106", "BaseResponse is null", requestID);
                return;
            }

            if (!baseResponse.isSuccess()) {
                //调用失败
                onError(baseResponse.getRetCode(), baseResponse.getDesc(), requestID);
                return;
            }

            //上传成功
            String fileUrl = response.optString("audio_url");
            callback.notifyUploadSuccess(callbackId, fileUrl);
        }

        /**
         * A cancelled upload sends nothing to the page.
         */
        @Override
        public void onCancel(long requestID) {

        }

        @Override
        public void onError(String errorCode, String errorMsg, long requestID) {
            callback.notifyUploadError(callbackId, errorCode, errorMsg);
        }
    }
}
