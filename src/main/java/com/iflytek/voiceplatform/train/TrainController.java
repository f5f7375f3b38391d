/*
 * Declares the recording, playback, upload and noise-detection operations that JsAbility forwards
 * from the page, each keyed by the request id the page sends.
 */
package com.iflytek.voiceplatform.train;

/**
 * 统一录音控制器
 */
interface TrainController {
    String getTrainId();
    void setNotifier(JsNotifier pageContext);
    void reset();
    void startRecord(String id);
    void stopRecord(String id);
    void playAudio(String id, String filePath);
    void stopPlay(String id);
    void uploadFile(String taskId, String token, String fileHexPath, String compressCode);
    void startNoiseDetection(String id, int time);
}
