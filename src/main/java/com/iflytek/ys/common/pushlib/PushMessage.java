/*
 * Value object filled from a received UMessage: the id, texts, alias, alert flags, extra params
 * and custom action are copied into fields that have plain getters, and mOriginMessage holds the
 * source message itself. Apart from the custom action it is read-only after construction.
 */
package com.iflytek.ys.common.pushlib;

import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.util.Map;

public final class PushMessage implements Serializable {
	private Map<String, String> mCustomParams;
	private String mMsgId;

	private String mTitle;
	private String mContent;
	private String mTicker;

	private boolean isPlayVibrate = false;
	private boolean isPlaySound = false;
	private boolean isPlayLight = false;

	private String mCustomAction;

	private String mUid;

	/**
	 * 原始消息记录
	 */
	private Object mOriginMessage;

	/**
	 * These action strings are there for callers to compare against getCustomAction; nothing in
	 * this class reads them.
	 */
	public static final String PUSH_CHANNELACTION = "open_newschannel";
	public static final String PUSH_CUSTOMACION = "open_newsdetail";

	public PushMessage() {
	}

	/**
	 * A null uMessage leaves every string and the params map null and all three flags false, the
	 * same result as the no-arg constructor.
	 */
	public PushMessage(UMessage uMessage) {
		if (uMessage != null) {
			mMsgId = uMessage.msg_id;
			mTitle = uMessage.title;
			mContent = uMessage.text;
			mTicker = uMessage.ticker;
			mUid = uMessage.alias;
			isPlayLight = uMessage.play_lights;
			isPlaySound = uMessage.play_sound;
			isPlayVibrate = uMessage.play_vibrate;

			// The extra map and, below, the original message are stored by reference, so
			// getCustomParams and getOriginMessage return the very objects the UMessage holds.
			mCustomParams = uMessage.extra;
			mCustomAction = uMessage.custom;

			mOriginMessage = uMessage;
		}
	}

	public String getMsgId() {
		return mMsgId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getContent() {
		return mContent;
	}

	public String getTicker() {
		return mTicker;
	}

	public boolean isPlayVibrate() {
		return isPlayVibrate;
	}

	public boolean isPlaySound() {
		return isPlaySound;
	}

	public boolean isPlayLight() {
		return isPlayLight;
	}

	public String getUid() {
		return mUid;
	}

	public Map<String, String> getCustomParams() {
		return mCustomParams;
	}

	public String getCustomAction() {
		return mCustomAction;
	}

	/**
	 * This is the only setter, and it lets a caller replace the action copied from
	 * uMessage.custom.
	 */
	public void setCustomAction(String customAction) {
		this.mCustomAction = customAction;
	}

	public Object getOriginMessage() {
		return mOriginMessage;
	}

	@Override
	public String toString() {
		// mOriginMessage is left out of the string.
		return "PushMessage{" + "mCustomParams=" + mCustomParams + ", mMsgId='" + mMsgId + '\'' + ", mTitle='" + mTitle
				+ '\'' + ", mContent='" + mContent + '\'' + ", mTicker='" + mTicker + '\'' + ", isPlayVibrate="
				+ isPlayVibrate + ", isPlaySound=" + isPlaySound + ", isPlayLight=" + isPlayLight + ", customAction="
				+ mCustomAction + ", mUid='" + mUid + '\'' + '}';
	}
}
