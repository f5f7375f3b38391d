/*
 * Carries one server reply for the trained speaker list: VoiceListCallback copies the synced flag
 * into UserTrainVoiceManager and hands the voices to its cache and its waiting callbacks.
 */
package com.iflytek.readassistant.biz.voicemake.model.entity;

import com.iflytek.readassistant.biz.data.voice.UserVoice;

import java.util.List;

/**
 * 训练发音人列表实体类
 *
 */
public class VoiceListResult {
	
	/**
	 * 是否同步训练成功的发音人
	 */
	private boolean synced;
	
	/**
	 * 训练成功的发音人列表
	 */
	private List<UserVoice> voices;
	
	public boolean getSynced() {
		return synced;
	}
	
	public void setSynced(boolean synced) {
		this.synced = synced;
	}
	
	public List<UserVoice> getVoices() {
		return voices;
	}
	
	public void setVoices(List<UserVoice> voices) {
		this.voices = voices;
	}
}
