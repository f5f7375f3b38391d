/*
 * Turns web page, audio and image content into WeChat share requests and sends each one through
 * the API object that WXApiManager returns for the context and the channel's app id. Web page and
 * audio shares build a media message with a title, a description and a PNG thumbnail read from the
 * path that IconShareHelper gives. Image shares carry only the image file path. Each request is
 * tagged with the current time in milliseconds, and its scene is chosen from the channel's
 * component key. Plain text and video are passed to the base class unchanged.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.ys.common.share.IconShareHelper;
import com.iflytek.ys.common.share.abs.AbsShareAdapter;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.common.share.api.WXApiManager;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享
 */
public class WXShareAdapter extends AbsShareAdapter {
	private static final String TAG = "WXShareAdapter";
	
	@Override
	public void shareWebPage(Context context, WebPageContent content, ShareChannel channel) {
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleShare() content: " + content + " activity info: " + channel);
		}
		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = content.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpageObj);
		// Title and description are copied as given, so a null or empty value goes into the
		// message as it is.
		String title = content.getTitle();
		if(TextUtils.isEmpty(title)) {
		}
		msg.title = title;
		String desc = content.getDescription();
		if(TextUtils.isEmpty(desc)) {
		}
		msg.description = desc;
		
		// The thumbnail is the same file for every share, whatever the content. The bitmap is
		// encoded as PNG, a lossless format that ignores the quality argument of 100.
		String localImgPath = IconShareHelper.getInstance(context).getShareNewsImageThumbnailUrl();
		Bitmap bitmap = BitmapUtils.createBitmapFromFile(localImgPath);
		byte[] thumbBytes = BitmapUtils.bitmapToByteArray(bitmap, Bitmap.CompressFormat.PNG, 100);
		msg.thumbData = thumbBytes;
		
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleWebPageShare() create message done");
		}
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The time in milliseconds tags the request, so 1234 becomes "1234". Two requests made in
		// the same millisecond get the same string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;

		// Only these two exact component keys set a scene. Any other key leaves scene at the value
		// the request was created with.
		if("com.tencent.mm:friend".equals(channel.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleWebPageShare() share to friend");
			}
		} else if("com.tencent.mm:timeline".equals(channel.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleWebPageShare() share to timeline");
			}
		}
		// The request is handed to WeChat here. The return value of sendReq is not read, so this
		// method never learns whether the share went through.
		WXApiManager.getInstance(context, channel.getAppId()).getApi().sendReq(req);
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleWebPageShare() done");
		}
	}

	@Override
	public void shareAudio(Context context, AudioContent content, ShareChannel channel) {
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleAudioShare() content = " + content + ", activity info = " + channel);
		}
		
		// The jump URL goes into musicUrl and the playable audio URL into musicDataUrl.
		WXMusicObject webpageObj = new WXMusicObject();
		webpageObj.musicUrl = content.getJumpUrl();
		webpageObj.musicDataUrl = content.getAudioUrl();
		WXMediaMessage msg = new WXMediaMessage(webpageObj);
		String title = content.getTitle();
		if(TextUtils.isEmpty(title)) {
		}
		msg.title = title;
		// Author and speaker are joined into a fixed pattern: author A and speaker B give "(作者:A
		// 声音:B)". A null name shows as "null".
		String desc = "(作者:" + content.getAuthorName() + " 声音:" + content.getSpeakerName() + ")";
		msg.description = desc;
		
		String localImgPath = IconShareHelper.getInstance(context).getShareNewsImageThumbnailUrl();
		Bitmap bitmap = BitmapUtils.createBitmapFromFile(localImgPath);
		byte[] thumbBytes = BitmapUtils.bitmapToByteArray(bitmap, Bitmap.CompressFormat.PNG, 100);
		msg.thumbData = thumbBytes;
		
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleAudioShare() create message done");
		}
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;

		if("com.tencent.mm:friend".equals(channel.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleAudioShare() share to friend");
			}
		} else if("com.tencent.mm:timeline".equals(channel.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleAudioShare() share to timeline");
			}
		}
		WXApiManager.getInstance(context, channel.getAppId()).getApi().sendReq(req);
		if(Logging.isDebugLogging()) {
			Logging.d(TAG, "handleWebPageShare() done");
		}
	}

	@Override
	public void shareImage(Context context, ImageContent content, ShareChannel info) {
		Logging.d(TAG, "handleImageShare() content = " + content + ", info = " + info);
		
		// Only the file path is sent: no title, description or thumbnail is set for image shares.
		String imagePath = content.getImagePath();
		WXImageObject wxImageObj = new WXImageObject();
		wxImageObj.imagePath = imagePath;
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImageObj;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;

		if("com.tencent.mm:friend".equals(info.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleAudioShare() share to friend");
			}
		} else if("com.tencent.mm:timeline".equals(info.getComponentKey())) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if(Logging.isDebugLogging()) {
				Logging.d(TAG, "handleAudioShare() share to timeline");
			}
		}
		WXApiManager.getInstance(context, info.getAppId()).getApi().sendReq(req);
	}

	@Override
	public void sharePlainText(Context context, TextContent content, ShareChannel channel) {
		// Plain text gets whatever the base class does for it.
		super.sharePlainText(context, content, channel);
	}

	@Override
	public void shareVideo(Context context, VideoContent content, ShareChannel channel) {
		// Video gets whatever the base class does for it.
		super.shareVideo(context, content, channel);
	}

	@Override
	public String getId() {
		// The id is the tag string "WXShareAdapter".
		return TAG;
	}
}
