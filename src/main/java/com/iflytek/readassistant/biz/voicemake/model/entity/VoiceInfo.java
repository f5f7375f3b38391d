/*
 * Holds a speaker's id and display name; VoiceMakeModel.requestTtsToken delivers one of these to
 * its callback.
 */
package com.iflytek.readassistant.biz.voicemake.model.entity;

public class VoiceInfo {
	private String speakerId;
	private String speakerName;
	
	public String getSpeakerId() {
		return speakerId;
	}
	public void setSpeakerId(String speakerId) {
		this.speakerId = speakerId;
	}

	public String getSpeakerName() {
		return speakerName;
	}
	public void setSpeakerName(String speakerName) {
		this.speakerName = speakerName;
	}
}
