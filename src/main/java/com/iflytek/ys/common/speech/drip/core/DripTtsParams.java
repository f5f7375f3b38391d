/*
 * Holds the voice, rate, speed, pitch, volume, engine and resource settings for one synthesis
 * request, plus a request id. parseTtsParams turns these settings into a semicolon-separated
 * key=value string. The MIN_, MAX_ and DEFAULT_ constants are declared here, but neither the
 * constructor nor any setter applies them, so callers must keep values in range and set the
 * defaults themselves.
 */
package com.iflytek.ys.common.speech.drip.core;

import com.iflytek.ys.core.util.common.StringUtils;

public final class DripTtsParams {
	public static final String KEY_PARAM_ID = "tts_id";
    public static final int MIN_SPEED = 0;
    public static final int MAX_SPEED = 100;
    public static final int MIN_VOLUME = 0;
    public static final int MAX_VOLUME = 100;
    public static final int MIN_PITCH = 0;
    public static final int MAX_PITCH = 100;

    public static final String XTTS_ONLINE = "xtts";
	public static final String AISOUND_OFFLINE = "local";

    public static final String ENGINE_TYPE_ONLINE = "online";
    public static final String ENGINE_TYPE_OFFLINE = "offline";
    public static final String KEY_PARAMS_PITCH = "pitch";

    public static final String KEY_PARAMS_ENGINE = "engine";
    public static final String KEY_PARAMS_ENGINE_TYPE = "enginetype";
    public static final String KEY_PARAMS_SPEED = "speed";
    public static final String KEY_PARAMS_VOLUME = "volume";
    public static final String KEY_PARAMS_ROLE = "role";
    public static final String KEY_PARAMS_STREAM = "stream";
    public static final String KEY_PARAMS_RATE = "rate";
    public static final String KEY_PARAMS_TTSRES = "ttsres";

    public static final String DEFAULT_ROLE = "xiaoyuan";
    public static final int DEFAULT_STREAM = 3;
    public static final int DEFAULT_RATE = 16000;
    public static final int DEFAULT_SPEED = 55;
    public static final int DEFAULT_PITCH = 50;


    public static final int DEFAULT_VOLUME = 100;

    private String mTtsEngineType;
    private String mTtsEngine;
    private int mSpeed;
    private int mVolume;
    private int mPitch;
    private String mRole;
    private int mStream;
    private int mRate;
    private String mTtsRes;
    
    /**
     * Stays -1 until setTTSId assigns an id.
     */
    private long mTTSId = -1;

    public String getTtsEngineType() {
        return mTtsEngineType;
    }

    public void setTtsEngineType(String mTtsEngineType) {
        this.mTtsEngineType = mTtsEngineType;
    }

    public String getTtsEngine() {
        return mTtsEngine;
    }

    public void setTtsEngine(String mTtsEngine) {
        this.mTtsEngine = mTtsEngine;
    }

    public int getSpeed() {
        return mSpeed;
    }

    /**
     * Maps 0 to 1 and passes every other value through unchanged, including negatives and values
     * over MAX_SPEED; parseTtsParams later leaves out a negative speed. The field stays 0 if this
     * setter is never called.
     */
    public void setSpeed(int speed) {
    	mSpeed = speed == 0 ? 1 : speed;
    }

    public int getVolume() {
        return mVolume;
    }

    public void setVolume(int mVolume) {
        this.mVolume = mVolume;
    }

    public int getPitch() {
        return mPitch;
    }

    public void setPitch(int mPitch) {
        this.mPitch = mPitch;
    }

    public String getRole() {
        return mRole;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    public int getStream() {
        return mStream;
    }

    public void setStream(int mStream) {
        this.mStream = mStream;
    }

    public int getRate() {
        return mRate;
    }

    public void setRate(int mRate) {
        this.mRate = mRate;
    }

    public String getTtsRes() {
        return mTtsRes;
    }

    public void setTtsRes(String mTtsRes) {
        this.mTtsRes = mTtsRes;
    }

    /**
     * Leaves every numeric field at 0 and every string at null, not at the DEFAULT_ values.
     */
    public DripTtsParams() {
    }
    
    public void setTTSId(long ttsId) {
    	mTTSId = ttsId;
    }
    
    public long getTTSId() {
    	return mTTSId;
    }

    /**
     * 将参数转成引擎识别的字符串
     */
    public String parseTtsParams() {
        // Each entry after the voice is prefixed with ";" to separate it from the one before. The
        // voice has no prefix, so an empty role yields a string that starts with ";".
        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(mRole)) {
            sb.append("vcn");
            sb.append("=");
            sb.append(mRole);
        }

        // Rate is written only when positive, while speed, pitch and volume are written even at
        // zero. A fresh instance therefore emits ";spd=0;pit=0;vol=0".
        if (mRate > 0) {
            sb.append(";");
            sb.append("rate");
            sb.append("=");
            sb.append(mRate);
        }

        if (mSpeed >= 0) {
            sb.append(";");
            sb.append("spd");
            sb.append("=");
            sb.append(mSpeed);
        }

        if (mPitch >= 0) {
            sb.append(";");
            sb.append("pit");
            sb.append("=");
            sb.append(mPitch);
        }

        if (mVolume >= 0) {
            sb.append(";");
            sb.append("vol");
            sb.append("=");
            sb.append(mVolume);
        }

        // Engine, engine type and resource are appended as ent, enmod and res only when non-empty.
        if (!StringUtils.isEmpty(mTtsEngine)) {
            sb.append(";");
            sb.append("ent");
            sb.append("=");
            sb.append(mTtsEngine);
        }

        if (!StringUtils.isEmpty(mTtsEngineType)) {
            sb.append(";");
            sb.append("enmod");
            sb.append("=");
            sb.append(mTtsEngineType);
        }

        if (!StringUtils.isEmpty(mTtsRes)) {
            sb.append(";");
            sb.append("res");
            sb.append("=");
            sb.append(mTtsRes);
        }


        // Example: role xiaoyuan, rate 16000, speed 55, pitch 50, volume 100 and no engine fields
        // give "vcn=xiaoyuan;rate=16000;spd=55;pit=50;vol=100".
        return sb.toString();
    }

    @Override
    public String toString() {
        return "DripTtsParams{" +
                "mTtsEngineType='" + mTtsEngineType + '\'' +
                ", mTtsEngine='" + mTtsEngine + '\'' +
                ", mSpeed=" + mSpeed +
                ", mVolume=" + mVolume +
                ", mPitch=" + mPitch +
                ", mRole='" + mRole + '\'' +
                ", mStream=" + mStream +
                ", mRate=" + mRate +
                ", mTtsRes='" + mTtsRes + '\'' +
                ", mTTSId=" + mTTSId +
                '}';
    }
}
