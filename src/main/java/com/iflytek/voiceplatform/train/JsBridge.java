/*
 * Calls a training web page can make. Each takes its one argument as a JSON string and returns
 * nothing to the page.
 */
package com.iflytek.voiceplatform.train;

/**
 * 训练页面（web）可调用的方法，参数均为json字符串
 */
interface JsBridge {
    void getInitParam(String data);

    void startNoiseDetection(String data);

    void startRecord(String data);

    void stopRecord(String data);

    void playAudio(String data);

    void stopPlay(String data);

    void uploadFile(String data);

    void trainFinish(String data);

    void trainError(String data);

    void pageFinish(String data);

    void setVoicePicture(String data);
}
