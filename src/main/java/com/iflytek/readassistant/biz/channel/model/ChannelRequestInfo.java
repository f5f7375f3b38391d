/*
 * Holds the id and type of one channel in an upload request; ChannelManagerImpl.uploadChannels
 * fills one for each non-default channel.
 */
package com.iflytek.readassistant.biz.channel.model;

/**
 * 上传频道请求信息
 */
public class ChannelRequestInfo {

	/**
	 * 频道id
	 */
	private String channelId;

	/**
	 * 频道类型
	 */
	private String type;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Debug text with both fields; unset fields print as null.
		return "ReqChannelInfo{" + "mChannelId='" + channelId + '\''
				+ ", mType='" + type + '\'' + '}';
	}
}
