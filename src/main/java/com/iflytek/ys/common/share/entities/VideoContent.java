/*
 * Adds a video URL to the base share content; toString appends it after the base class's string.
 */
package com.iflytek.ys.common.share.entities;

public class VideoContent extends AbsShareContent {
	private String mVideoUrl;

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.mVideoUrl = videoUrl;
	}
	
	@Override
	public String toString() {
		return super.toString() + ", video url = " + mVideoUrl;
	}
}
