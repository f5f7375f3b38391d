/*
 * Mutable, serializable set of options for one synthesis request: the text, engine and voice,
 * speed, pitch and volume, an id, speed-rate tuning and server connection fields. Fields keep
 * their declared defaults until a setter replaces them, and no setter checks ranges or nulls.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesize;

import java.io.Serializable;

/**
 * 合成引擎参数
 */
public class SynthesizeParams implements Serializable{
	/**
	 * Text to synthesize; null until setContent is called.
	 */
	private String mContent;
	/** 合成引擎 */
	private String mEngine;
	/** 发音人 */
	private String mRole;
	/** 引擎类型，默认cloud */
	private String mEngineType = "cloud";
	/** 语速，默认55 */
	private int mSpeed = 55;
	/** 音调，默认50 */
	private int mPitch = 50;
	/** 音量，默认100 */
	private int mVolume = 100;
	/** 合成标识 */
	private long mSynthesizeId;

	/** 是否开启合成语速优化 */
	private boolean mEnableSpeedRate = true;
	/** 合成语速优化的变速比例 */
	private float mSpeedRate = 1.1f;
	/** 合成语速优化的字数阈值 */
	private int mSpeedRateThreshold = 90;

	/** 服务器地址 */
	private String mServerUrl;
	private String mAuthId;

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getEngine() {
		return mEngine;
	}

	public void setEngine(String engine) {
		this.mEngine = engine;
	}

	public String getRole() {
		return mRole;
	}

	public void setRole(String role) {
		this.mRole = role;
	}

	public int getSpeed() {
		return mSpeed;
	}

	/**
	 * Stored as given with no bounds check; the default 55 holds until this is called.
	 */
	public void setSpeed(int speed) {
		this.mSpeed = speed;
	}

	public int getPitch() {
		return mPitch;
	}

	public void setPitch(int pitch) {
		this.mPitch = pitch;
	}

	public int getVolume() {
		return mVolume;
	}

	public void setVolume(int volume) {
		this.mVolume = volume;
	}

	public String getEngineType() {
		return mEngineType;
	}

	public void setEngineType(String engineType) {
		this.mEngineType = engineType;
	}

	public long getSynthesizeId() {
		return mSynthesizeId;
	}

	/**
	 * The id defaults to 0, so requests whose id is never set all share id 0.
	 */
	public void setSynthesizeId(long synthesizeId) {
		this.mSynthesizeId = synthesizeId;
	}

	public boolean isEnableSpeedRate() {
		return mEnableSpeedRate;
	}

	public void setEnableSpeedRate(boolean enableSpeedRate) {
		this.mEnableSpeedRate = enableSpeedRate;
	}

	public float getSpeedRate() {
		return mSpeedRate;
	}

	public void setSpeedRate(float speedRate) {
		this.mSpeedRate = speedRate;
	}

	public int getSpeedRateThreshold() {
		return mSpeedRateThreshold;
	}

	/**
	 * Stored as a plain count with a default of 90; this class does not apply it anywhere.
	 */
	public void setSpeedRateThreshold(int speedRateThreshold) {
		this.mSpeedRateThreshold = speedRateThreshold;
	}

	public String getServerUrl() {
		return mServerUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.mServerUrl = serverUrl;
	}

	public String getAuthId() {
		return mAuthId;
	}

	public void setAuthId(String authId) {
		this.mAuthId = authId;
	}

	@Override
	public String toString() {
		// Prints every field, including the full content text and mAuthId, so logging this object
		// logs them too.
		return "SynthesizeParams{" +
				"mContent='" + mContent + '\'' +
				", mEngine='" + mEngine + '\'' +
				", mRole='" + mRole + '\'' +
				", mEngineType='" + mEngineType + '\'' +
				", mSpeed=" + mSpeed +
				", mPitch=" + mPitch +
				", mVolume=" + mVolume +
				", mSynthesizeId=" + mSynthesizeId +
				", mEnableSpeedRate=" + mEnableSpeedRate +
				", mSpeedRate=" + mSpeedRate +
				", mSpeedRateThreshold=" + mSpeedRateThreshold +
				", mServerUrl='" + mServerUrl + '\'' +
				", mAuthId='" + mAuthId + '\'' +
				'}';
	}
}
