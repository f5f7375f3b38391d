/*
 * Holds audio share data on top of the base share content: the audio's play URL, the author name
 * and the speaker name. The accessors store and return plain values with no checks. toString lists
 * the three fields followed by the base class's string.
 */
package com.iflytek.ys.common.share.entities;

public class AudioContent extends AbsShareContent {
	/**
	 * 声音播放地址
	 */
	private String mAudioUrl;
	/**
	 * 作者
	 */
	private String mAuthorName;
	/**
	 * 配音员
	 */
	private String mSpeakerName;
	public String getAudioUrl() {
		return mAudioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.mAudioUrl = audioUrl;
	}
	public String getAuthorName() {
		return mAuthorName;
	}
	public void setAuthorName(String authorName) {
		this.mAuthorName = authorName;
	}
	public String getSpeakerName() {
		return mSpeakerName;
	}
	public void setSpeakerName(String speakerName) {
		this.mSpeakerName = speakerName;
	}
	

	@Override
	public String toString() {
		return "AudioContent{" +
				"mAudioUrl='" + mAudioUrl + '\'' +
				", mAuthorName='" + mAuthorName + '\'' +
				", mSpeakerName='" + mSpeakerName + '\'' +
				"} " + super.toString();
	}
}
