/*
 * Holds one set of synthesis settings, each with a KEY_ constant naming it and a getter and
 * setter, and buildParamString turns the set fields into a semicolon-separated key=value string.
 * No setter applies the DEFAULT_, MIN_ or MAX_ constants, and the int fields start at 0, so an
 * unset speed, pitch or volume is still sent as 0.
 */
package com.iflytek.ys.common.tts.drip;

import com.iflytek.ys.core.util.StringUtils2;

public final class TtsParams {

    public static final String KEY_ENGINE_TYPE = "enginetype";

    private String mTtsEngineType;

    public String getTtsEngineType() {
        return mTtsEngineType;
    }

    public void setTtsEngineType(final String pTtsEngineType) {
        mTtsEngineType = pTtsEngineType;
    }

    public static final String KEY_ENGINE = "engine";
    private String mTtsEngine;

    public String getTtsEngine() {
        return mTtsEngine;
    }

    public void setTtsEngine(final String pTtsEngine) {
        mTtsEngine = pTtsEngine;
    }

    public static final String KEY_SPEED = "speed";
    public static final int DEFAULT_SPEED = 100;
    public static final int MIN_SPEED = 0;
    public static final int MAX_SPEED = 100;
    private int mSpeed;

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(final int pSpeed) {
        // 0 is stored as 1; any other value, even a negative one or one above MAX_SPEED, is kept
        // as given, and a negative speed drops spd from the built string.
        mSpeed = (pSpeed == 0) ? 1 : pSpeed;
    }

    public static final String KEY_VOLUME = "volume";
    public static final int DEFAULT_VOLUME = 55;
    public static final int MIN_VOLUME = 0;
    public static final int MAX_VOLUME = 100;
    private int mVolume;

    public int getVolume() {
        return mVolume;
    }

    /**
     * Stored unclamped: 150 goes out as vol=150, while a negative value leaves vol out of the
     * built string; setPitch behaves the same way for pit.
     */
    public void setVolume(final int pVolume) {
        mVolume = pVolume;
    }

    public static final String KEY_PITCH = "pitch";
    public static final int MAX_PITCH = 100;
    public static final int MIN_PITCH = 0;
    public static final int DEFAULT_PITCH = 50;
    private int mPitch;

    public int getPitch() {
        return mPitch;
    }

    public void setPitch(final int pPitch) {
        mPitch = pPitch;
    }

    public static final String KEY_ROLE = "role";
    public static final String DEFAULT_ROLE = "xiaoyuan";
    private String mRole;

    public String getRole() {
        return mRole;
    }

    public void setRole(final String pRole) {
        mRole = pRole;
    }

    public static final String KEY_STREAM = "stream";
    public static final int DEFAULT_STREAM = 3;
    /**
     * Not part of buildParamString; the stream is only stored and shown by toString.
     */
    private int mStream;

    public int getStream() {
        return mStream;
    }

    public void setStream(final int pStream) {
        mStream = pStream;
    }

    public static final String KEY_RATE = "rate";
    /**
     * Starts at 0, so rate= is left out until setRate gets a positive value; SAMPLE_RATE is not
     * filled in automatically.
     */
    private int mRate;
    public static final int SAMPLE_RATE = 16000;

    public int getRate() {
        return mRate;
    }

    public void setRate(final int pRate) {
        mRate = pRate;
    }

    public static final String KEY_TTS_RES = "ttsres";
    private String mTtsRes;

    public String getTtsRes() {
        return mTtsRes;
    }

    public void setTtsRes(final String pTtsRes) {
        mTtsRes = pTtsRes;
    }

    public static final String KEY_TTS_ID = "tts_id";
    public static final String VALUE_ONLINE = "online";
    public static final String VALUE_OFFLINE = "offline";
    public static final String VALUE_XTTS = "xtts";
    public static final String VALUE_LOCAL = "local";
    /**
     * -1 means no id was set; the id stays out of the built string and appears only in toString.
     */
    private long mTTSId = -1;

    public void setTTSId(final long pTTSId) {
        mTTSId = pTTSId;
    }

    public long getTTSId() {
        return mTTSId;
    }

    /**
     * Pairs come in a fixed order (vcn, rate, spd, pit, vol, ent, enmod, res). A pair is skipped
     * when its string is empty, when rate is not above 0, or when spd, pit or vol is negative.
     * Every pair after vcn carries a leading ';', so role "xiaoyuan", rate 16000, speed 50, pitch
     * 50 and volume 55 give "vcn=xiaoyuan;rate=16000;spd=50;pit=50;vol=55", while the same values
     * with no role give ";rate=16000;spd=50;pit=50;vol=55".
     */
    public String buildParamString() {
        final StringBuilder vSb = new StringBuilder();
        if (!StringUtils2.isEmpty(mRole)) {
            vSb.append("vcn=").append(mRole);
        }
        if (mRate > 0) {
            vSb.append(";").append("rate=").append(mRate);
        }
        if (mSpeed >= 0) {
            vSb.append(";").append("spd=").append(mSpeed);
        }
        if (mPitch >= 0) {
            vSb.append(";").append("pit=").append(mPitch);
        }
        if (mVolume >= 0) {
            vSb.append(";").append("vol=").append(mVolume);
        }

        if (!StringUtils2.isEmpty(mTtsEngine)) {
            vSb.append(";").append("ent=").append(mTtsEngine);
        }
        if (!StringUtils2.isEmpty(mTtsEngineType)) {
            vSb.append(";").append("enmod=").append(mTtsEngineType);
        }
        if (!StringUtils2.isEmpty(mTtsRes)) {
            vSb.append(";").append("res=").append(mTtsRes);
        }
        return vSb.toString();
    }

    @Override
    public String toString() {
        return "DripTtsParams{" +
                "mTtsEngineType='" + mTtsEngineType + '\''
                + ", mTtsEngine='" + mTtsEngine + '\''
                + ", mSpeed=" + mSpeed
                + ", mVolume=" + mVolume
                + ", mPitch=" + mPitch
                + ", mRole='" + mRole + '\''
                + ", mStream=" + mStream
                + ", mRate=" + mRate
                + ", mTtsRes='" + mTtsRes + '\''
                + ", mTTSId=" + mTTSId + '}';
    }
}
