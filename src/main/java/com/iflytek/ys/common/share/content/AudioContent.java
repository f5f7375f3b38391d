/*
 * Adds an audio URL, an author name and a speaker name to the shared fields. The WeChat adapter
 * puts the audio URL into the music object and joins author and speaker into the description,
 * while the Weibo adapter sends only the title.
 */
package com.iflytek.ys.common.share.content;

public class AudioContent extends AbsShareContent {


	private String audioUrl;
	private String authorName;
	private String speakerName;
    
	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	
	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getSpeakerName() {
		return speakerName;
	}

	public void setSpeakerName(String speakerName) {
		this.speakerName = speakerName;
	}

	@Override
	public String toString() {
		return "AudioContent{" +
				"mAudioUrl='" + audioUrl + '\'' +
				", mAuthorName='" + authorName + '\'' +
				", mSpeakerName='" + speakerName + '\'' +
				"} " + super.toString();
	}

}
