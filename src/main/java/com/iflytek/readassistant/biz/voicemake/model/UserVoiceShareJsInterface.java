/*
 * Bridge object exposed to a WebView's JavaScript for the voice share page. The host configures it
 * through chained setters with an app ID, a token and a user voice; the voice is serialized once
 * into a JSON string. Page script reads these values through getTtsToken and getUserVoice. It
 * calls shareUserVoice, which extracts the speaker ID and posts a ShareUserVoiceRunnable to the
 * main thread.
 */
package com.iflytek.readassistant.biz.voicemake.model;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.detailpage.ui.BaseWebInterface;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVoiceShareJsInterface extends BaseWebInterface {

	private static final String TAG = "UserVoiceShareJsInterface";

	private static final String APPID = "appId";
	private static final String TOKEN = "token";

	private static final String SPEAKER_ID = "speakerId";
	private static final String NICK_NAME = "nickName";
	private static final String SPEAKER_NAME = "speakerName";
	private static final String IMAGE_URL = "imgUrl";

	private String mAppId;
	private String mToken;
	/**
	 * Cached JSON text of the last valid voice; it keeps its previous value when setUserVoice gets
	 * null input or fails to build JSON.
	 */
	private String mUserVoice;

	public UserVoiceShareJsInterface(Context context, WebView webView) {
		super(context, webView);
	}

	public UserVoiceShareJsInterface setAppId(String appId) {
		mAppId = appId;
		return this;
	}

	public UserVoiceShareJsInterface setToken(String token) {
		mToken = token;
		return this;
	}
	
	public UserVoiceShareJsInterface setUserVoice(UserVoice userVoice) {
		if (userVoice == null) {
			SdkLog.debug(TAG, "setUserVoice() userVoice is null");
			return this;
		}
		SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
		if (speakerInfo == null) {
			SdkLog.debug(TAG, "setUserVoice() speakerInfo is null");
			return this;
		}
		// These keys form the JSON that getUserVoice hands to page script, so renaming a constant
		// changes what the page receives.
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put(SPEAKER_ID, speakerInfo.getSpeakerId());
			jsonObj.put(SPEAKER_NAME, speakerInfo.getName());
			jsonObj.put(NICK_NAME, speakerInfo.getNickName());
			jsonObj.put(IMAGE_URL, speakerInfo.getImgUrl());
			
			mUserVoice = jsonObj.toString();
			SdkLog.debug(TAG, "setUserVoice() userVoice" + mUserVoice);
		} catch (JSONException e) {
			SdkLog.debug(TAG, "setUserVoice()", e);
		}
		
		return this;
	}

	@JavascriptInterface
	public String getTtsToken() {
		SdkLog.debug(TAG, "getTtsToken() appId" + mAppId);
		// Builds a fresh JSON object on each call from the current app ID and token, so the
		// setters may run after the page loads.
		return JsonBuilder.create().put(APPID, mAppId)
				.put(TOKEN, mToken).toJsonString();
	}
	
	
	@JavascriptInterface
	public String getUserVoice() {
		SdkLog.debug(TAG, "getUserVoice() userVoice" + mUserVoice);
		
		return mUserVoice;
	}
	
	@JavascriptInterface
	public void shareUserVoice(String speakerIdJson){
		String speakerId = JsonUtils.parseStringOpt(speakerIdJson, SPEAKER_ID);
		SdkLog.debug(TAG, "shareUserVoice()| speakerId = " + speakerId);
		
		// Sharing is only dispatched when the context is an Activity; otherwise the call does
		// nothing.
		if (!(mContext instanceof Activity)) {
			return;
		}
		
		// JavaScript interface methods run off the main thread, so the share work is posted to the
		// main handler.
		TaskRunner.getMainHandler().post(
				new ShareUserVoiceRunnable(this, speakerId));
	}
}
