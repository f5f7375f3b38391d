/*
 * Shares to Sina Weibo by wrapping content in SDK objects, storing them on a new j instance and
 * handing that to sendMultiMessage. Web page and audio shares send only the content's title in a
 * TextObject, and image shares send only the image path in an ImageObject. Plain text and video go
 * to the base class. sendMultiMessage fetches a share handler from WeiboApiManager on every call
 * and passes it the message with false.
 */
package com.iflytek.ys.common.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.share.abs.AbsShareAdapter;
import com.iflytek.ys.common.share.entities.AudioContent;
import com.iflytek.ys.common.share.entities.ImageContent;
import com.iflytek.ys.common.share.entities.PlainTextContent;
import com.iflytek.ys.common.share.entities.ShareChannel;
import com.iflytek.ys.common.share.entities.VideoContent;
import com.iflytek.ys.common.share.entities.WebPageContent;
import com.iflytek.ys.common.share.thirdapi.WeiboApiManager;
import com.iflytek.ys.core.util.log.Logging;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.j;
import com.sina.weibo.sdk.d.a_2;

/**
 * 新浪微博分享
 */
public class WeiboShareAdapter extends AbsShareAdapter {
	private static final String TAG = "WeiboShareAdapter";
	/**
	 * Reassigned on every send, so it holds only the handler from the most recent share.
	 */
	private a_2 mWeiboShareAPI;
	
	@Override
	public void shareWebPage(Context context, WebPageContent content, ShareChannel channel) {
		TextObject textObject = new TextObject();
		String text = content.getTitle();
		// Only the title is shared; the page URL and description are not added.
		textObject.a = text;
		
		j message = new j();
		message.b = textObject;
		sendMultiMessage(context, message);
	}

	private void sendMultiMessage(Context context, j message) {
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "sendMultiMessage() message = " + message);
		}
		// 初始化微博的分享SDK
		mWeiboShareAPI = WeiboApiManager.getInstance().initShareHandler((Activity)context);
		mWeiboShareAPI.a(message, false);
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "sendMultiMessage() done");
		}
	}

	@Override
	public void shareAudio(Context context, AudioContent content, ShareChannel channel) {
		TextObject textObject = new TextObject();
		String text = content.getTitle();
		if(TextUtils.isEmpty(text)) {
		}
		// The title is used as given, even when it is null or empty.
		textObject.a = text;
		
		j message = new j();
		message.b = textObject;
		sendMultiMessage(context, message);
	}

	@Override
	public void shareImage(Context context, ImageContent content, ShareChannel channel) {
		String imagePath = content.getImagePath();
		ImageObject imageObj = new ImageObject();
		imageObj.b = imagePath;
		
		j message = new j();
		message.c = imageObj;
		sendMultiMessage(context, message);
	}

	@Override
	public void sharePlainText(Context context, PlainTextContent content, ShareChannel channel) {
		super.sharePlainText(context, content, channel);
	}

	@Override
	public void shareVideo(Context context, VideoContent content, ShareChannel channel) {
		super.shareVideo(context, content, channel);
	}
	
	private WebpageObject getWebPageObj(Context context, WebPageContent pageContent) {
		return null;
	}

	@Override
	public String getId() {
		// The id is the tag string "WeiboShareAdapter".
		return TAG;
	}
}
