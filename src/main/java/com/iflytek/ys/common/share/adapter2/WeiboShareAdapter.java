/*
 * Shares to Weibo by wrapping content in a WeiboMultiMessage and passing it to sendMultiMessage.
 * That method authorizes through WeiboManager and calls shareMessage on the client it gets back.
 * Web-page and audio shares send only the content title as a text object, and local-image shares
 * send only an image object holding the file path. Because sendMultiMessage casts the Context to
 * Activity, these three methods need an Activity. Text and video go to the base adapter.
 */
package com.iflytek.ys.common.share.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.api.WeiboManager;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;

/**
 * Every share sends one text or image object through sendMultiMessage.
 */
public class WeiboShareAdapter extends AbstractShareAdapter {

	
	private static final String TAG = "WeiboShareAdapter";
	/**
	 * Replaced on every sendMultiMessage call by the client that authorize returns, so it holds
	 * only the most recent one.
	 */
	private IWBAPI shareClient;
	
	@Override
	public void shareWebPage(Context context, WebPageContent content, ShareChannel info) {

		TextObject textObject = new TextObject();
		// Only the title is sent; the content's page URL and description are not put into the
		// message.
		textObject.text = content.getTitle();
		
		// 初始化一个WeiboMultiMessage对象
		WeiboMultiMessage weiboMsg = new WeiboMultiMessage();
		weiboMsg.textObject = textObject;
		sendMultiMessage(context, weiboMsg);
	}

	private void sendMultiMessage(Context context, WeiboMultiMessage message) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "sendMultiMessage() message = " + message);
		}
		// Both casts throw ClassCastException when the context is not an Activity, before anything
		// is shared.
		shareClient = WeiboManager.getInstance().authorize((Activity)context);
		shareClient.shareMessage((Activity) context, message, false);
		if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "sendMultiMessage() done");
		}
	}

	@Override
	public void shareAudio(Context context, AudioContent content, ShareChannel info) {
		TextObject textObject = new TextObject();
		// As with web pages, only the title is sent; the audio URL, author and speaker are left
		// out.
		textObject.text = content.getTitle();
		// text
		if (TextUtils.isEmpty(textObject.text)) {
		}

		WeiboMultiMessage weiboMsg = new WeiboMultiMessage();
		weiboMsg.textObject = textObject;
        sendMultiMessage(context, weiboMsg);
	}

	@Override
	public void shareLocalImage(Context context, ImageContent content, ShareChannel info) {

		final String filePath = content.getImagePath();
		ImageObject imageObject = new ImageObject();
		imageObject.imagePath = filePath;
		WeiboMultiMessage weiboMsg = new WeiboMultiMessage();
		weiboMsg.imageObject = imageObject;
		sendMultiMessage(context, weiboMsg);

	}
	
	/**
	 * Text and video sharing fall back to the base adapter.
	 */
	@Override
	public void shareText(Context context, TextContent content, ShareChannel info) {
		super.shareText(context, content, info);
	}
	
	@Override
	public void shareVideo(Context context, VideoContent content, ShareChannel info) {
		super.shareVideo(context, content, info);
	}

	private WebpageObject buildWebpageObject(Context context, WebPageContent content) {
		return null;
	}

	@Override
	public String getName() {
		return TAG;
	}
	
}
