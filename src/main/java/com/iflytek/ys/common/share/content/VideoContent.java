/*
 * Adds a video URL; both adapters hand video shares to the base adapter.
 */
package com.iflytek.ys.common.share.content;

public class VideoContent extends AbsShareContent {

    private String videoUrl;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	
	@Override
	public String toString() {
		return super.toString() + ", video url = " + videoUrl;
	}

}
