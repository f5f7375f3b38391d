/*
 * Turns share content into WeChat SendMessageToWX requests and sends each one through the API
 * instance that WXApiManager returns for the channel's appId. Web-page and audio shares build a
 * media message with a title, a description and a PNG thumbnail read from ShareImageHelper's
 * thumbnail path. Local-image shares carry only the image path. Each share method stamps the
 * request with a timestamp transaction and picks the chat-session or timeline scene from the
 * channel's component key before sending. Text and video shares go to the base adapter.
 */
package com.iflytek.ys.common.share.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.api.WXApiManager;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享适配器：按渠道（分享给微信好友或分享到朋友圈）构建并发送分享请求
 */
public class WeChatShareAdapter extends AbstractShareAdapter {
	
	/**
	 * Used both as the log tag and as the adapter name returned by getName, so changing it also
	 * changes the name callers see.
	 */
	private static final String TAG = "WXShareAdapter";

	@Override
	public void shareWebPage(Context context, WebPageContent content, ShareChannel channelInfo) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "handleShare() content: " + content + " activity info: " + channelInfo);
		}

		// The page URL travels in the WXWebpageObject that the message wraps; the message's own
		// fields hold only the title, description and thumbnail.
		WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        String title = content.getTitle();
        if (TextUtils.isEmpty(title)) {
        }
        msg.title = title;
        String description = content.getDescription();
        if (TextUtils.isEmpty(description)) {
        }
        msg.description = description;
		// The thumbnail comes from ShareImageHelper's thumbnail path, not from the content's
		// thumbnail URL, so it does not depend on this content.
		Bitmap thumb = BitmapUtils.toBitmap(ShareImageHelper.getInstance(context).getThumbnailPath());
        msg.thumbData = BitmapUtils.bitmapToByteArray(thumb, Bitmap.CompressFormat.PNG, 100);
        if (SdkLog.isEnabled()) {
        	SdkLog.debug(TAG, "handleWebPageShare() create message done");
        }

        Req req = new Req();
        // The transaction is the current time in milliseconds as text, so two requests built in
        // the same millisecond carry the same value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // getComponentKey returns packageName + ":" + className, so a channel with package
        // com.tencent.mm and class friend yields com.tencent.mm:friend and goes to a chat session,
        // while class timeline posts to the timeline; for any other key this code assigns no scene
        // and the request keeps the default that Req carries.
        if ("com.tencent.mm:friend".equals(channelInfo.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleWebPageShare() share to friend");
    		}
        } else if ("com.tencent.mm:timeline".equals(channelInfo.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleWebPageShare() share to timeline");
    		}
        }

        // The channel's appId selects which WXApiManager instance sends the request.
        WXApiManager.getInstance(context, channelInfo.getAppId()).getApi().sendReq(req);
        if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "handleWebPageShare() done");
		}
	}
	
	@Override
	public void shareAudio(Context context, AudioContent content, ShareChannel channelInfo) {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "handleAudioShare() content = " + content + ", activity info = " + channelInfo);
		}
		// set jump url
		WXMusicObject music = new WXMusicObject();
        // musicUrl gets the inherited jump URL and musicDataUrl gets the audio URL itself.
        music.musicUrl = content.getJumpUrl();
        music.musicDataUrl = content.getAudioUrl();
        
        WXMediaMessage msg = new WXMediaMessage(music);
        String title = content.getTitle();
        if (TextUtils.isEmpty(title)) {
        }
        msg.title = title;
        // The description is built from author and speaker, not from content.getDescription();
        // author A and speaker B give "(作者:A 声音:B)", and a null name appears as the text null.
        String description = "(" + "作者:" + content.getAuthorName() + " " + "声音:" + content.getSpeakerName() + ")";
        msg.description = description;
		Bitmap thumb = BitmapUtils.toBitmap(ShareImageHelper.getInstance(context).getThumbnailPath());
        msg.thumbData = BitmapUtils.bitmapToByteArray(thumb, Bitmap.CompressFormat.PNG, 100);

        if (SdkLog.isEnabled()) {
        	SdkLog.debug(TAG, "handleAudioShare() create message done");
        }
        // build request
        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        
        // The scene is chosen from the component key in the same way as in shareWebPage.
        if ("com.tencent.mm:friend".equals(channelInfo.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
    		if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleAudioShare() share to friend");
    		}
        } else if ("com.tencent.mm:timeline".equals(channelInfo.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
    		if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleAudioShare() share to timeline");
    		}
        }
        WXApiManager.getInstance(context, channelInfo.getAppId()).getApi().sendReq(req);
        if (SdkLog.isEnabled()) {
			SdkLog.debug(TAG, "handleWebPageShare() done");
		}
	}

	@Override
	public void shareLocalImage(Context context, ImageContent content, ShareChannel info) {
		SdkLog.debug(TAG, "handleImageShare() content = " + content + ", info = " + info);
		final String filePath = content.getImagePath();
		
		// Only the local file path is set; no thumbnail, title or description is attached to this
		// message.
		WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = filePath;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        
        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        
        // The scene is picked from info's component key, with the same two keys as the other share
        // methods.
        if ("com.tencent.mm:friend".equals(info.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleAudioShare() share to friend");
    		}
        } else if ("com.tencent.mm:timeline".equals(info.getComponentKey())) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            if (SdkLog.isEnabled()) {
    			SdkLog.debug(TAG, "handleAudioShare() share to timeline");
    		}
        }
        WXApiManager.getInstance(context, info.getAppId()).getApi().sendReq(req);
	};
	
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

	@Override
	public String getName() {
		return TAG;
	}
}
