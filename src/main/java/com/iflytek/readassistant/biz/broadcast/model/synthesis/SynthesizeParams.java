/*
 * Serializable parameter bundle for starting a synthesis: text, engine and voice, prosody, task
 * id, speed-rate settings, server URL and auth id. A new instance starts with engineType cloud,
 * speed 55, pitch 50, volume 100, id 0, speed-rate enabled at 1.1 with threshold 90, and null
 * strings elsewhere. Fields change only through setters. The setters do no checks, so callers must
 * enforce any ranges. Nothing here keeps engine and engineType consistent.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import java.io.Serializable;

/*
朗读初始化参数
 */
public class SynthesizeParams implements Serializable {

    // 待合成文本
    private String content;

    // 合成引擎类型
    private String engine;

    // 音库角色
    private String role;

    // 引擎类型
    private String engineType = "cloud";

    // 语速
    private int speed = 55;

    // 音调
    private int pitch = 50;

    // 音量
    private int volume = 100;

    // 合成任务的id
    private long synthesizeId;

    // 是否启用变速功能
    private boolean enableSpeedRate = true;

    // 变速倍率
    private float speedRate = 1.1F;

    // 变速功能的阈值
    private int speedRateThreshold = 90;

    /**
     * Server URL and auth id have no defaults and stay null until set; toString then prints them
     * as null.
     */
    private String serverUrl;

    private String authId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSpeed() {
        return speed;
    }

    /**
     * No range check; values such as -1 or 500 are stored as given, and the same holds for every
     * setter here.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public long getSynthesizeId() {
        return synthesizeId;
    }

    public void setSynthesizeId(long synthesizeId) {
        this.synthesizeId = synthesizeId;
    }

    /**
     * This class only stores the flag, the multiplier and the threshold; it never applies them.
     */
    public boolean isEnableSpeedRate() {
        return enableSpeedRate;
    }

    public void setEnableSpeedRate(boolean enableSpeedRate) {
        this.enableSpeedRate = enableSpeedRate;
    }

    public float getSpeedRate() {
        return speedRate;
    }

    public void setSpeedRate(float speedRate) {
        this.speedRate = speedRate;
    }

    public int getSpeedRateThreshold() {
        return speedRateThreshold;
    }

    public void setSpeedRateThreshold(int speedRateThreshold) {
        this.speedRateThreshold = speedRateThreshold;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    @Override
    public String toString() {
        // Prints every field, including the full content and authId. The labels are m-prefixed and
        // differ from the field names, e.g. mSpeed=55.
        return "SynthesizeParams{" + "mContent='" + content + '\'' + ", mEngine='" + engine + '\'' + ", mRole='" + role + '\''
                + ", mEngineType='" + engineType + '\'' + ", mSpeed=" + speed + ", mPitch=" + pitch + ", mVolume="
                + volume + ", mSynthesizeId=" + synthesizeId + ", mEnableSpeedRate=" + enableSpeedRate + ", mSpeedRate="
                + speedRate + ", mSpeedRateThreshold=" + speedRateThreshold + ", mServerUrl='" + serverUrl + '\''
                + ", mAuthId='" + authId + '\'' + '}';
    }
}
