/*
 * Shares web pages, audio and local images through the QQ SDK: each method packs a Bundle of keyed
 * values and passes it to shareToQQ with a per-call listener that logs the outcome. Web page and
 * audio shares read the thumbnail path from the ShareImageHelper singleton, so a thumbnail must be
 * saved there first or the local image entry is null. On Android M and later they prefer the
 * content's network thumbnail URL. A channel with the qzone component key also gets a cflag entry.
 * Text and video fall back to the base no-op, and the context must be an Activity because it is
 * cast for the SDK call.
 */
package com.iflytek.ys.common.share.adapter2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.share.ShareConstants;
import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.api.QQApiManager;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.core.log.SdkLog;

public class QQShareAdapter extends AbstractShareAdapter {
    
    private static final String TAG = "QQShareAdapter";
    
    // 分享时的应用名称
    private String appName = "";
    
    /**
     * Zero in the shown code, so each cflag below evaluates to 1.
     */
    private int extraFlags = 0;
    
    @Override
    public void shareWebPage(Context context, WebPageContent webPageContent, ShareChannel shareChannel) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleWebPageShare() content: " + webPageContent + ", activity info :" + shareChannel);
        }
        
        // 通过结构化内容进行分享
        Bundle params = new Bundle();
        String title = webPageContent.getTitle();
        if ((null != title) && (title.length() > 0)) {
        }
        params.putString("title", title);
        
        String summary = webPageContent.getDescription();
        if ((null != summary) && (summary.length() > 0)) {
        }
        params.putString("summary", summary);
        
        String url = webPageContent.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Only trims surrounding whitespace, e.g. " a/b " becomes "a/b"; a null or empty URL
            // is stored unchanged.
            url = url.trim();
        }
        params.putString("targetUrl", url);
        // Last thumbnail saved through ShareImageHelper, or null if none has been saved since
        // start-up or since the last clear().
        String imageUrl = ShareImageHelper.getInstance(context).getThumbnailPath();
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleWebPageShare() share image url = " + imageUrl);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below API 23 the local thumbnail goes under "imageLocalUrl". From 23 on only "imageUrl"
        // is set, holding the network thumbnail URL when it is non-empty and the local path
        // otherwise.
        if (sdkVersion < Build.VERSION_CODES.M) {
        	params.putString("imageLocalUrl", imageUrl);
        } else {
        	// 优先使用网络图片地址，没有时使用本地缩略图
            if (!TextUtils.isEmpty(webPageContent.getThumbnailUrl())) {
            	params.putString("imageUrl", webPageContent.getThumbnailUrl());
            } else {
            	params.putString("imageUrl", imageUrl);
            }
        }
      
        params.putString("appName", appName);
        // Web page and audio shares both send req_type 1, while shareLocalImage sends 5.
        params.putInt("req_type", 1);
 
        // 分享到QQ空间
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getComponentKey())) {
            // Only the channel keyed "com.tencent.mobileqq:qzone" gets a cflag; other channels
            // omit it.
            params.putInt("cflag", 1 | extraFlags);
        }
        // The app id comes from the channel, and the cast throws ClassCastException if the context
        // is not an Activity; each call gets a new listener that only logs.
        QQApiManager.getInstance(context, shareChannel.getAppId()).getTencent().shareToQQ(
                (Activity) context, params, new QQWebPageListener(this));
    }
    
    @Override
    public void shareAudio(Context context, AudioContent audioContent, ShareChannel shareChannel) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleAudioShare() content: " + audioContent + ", activity info :" + shareChannel);
        }
        
        // 通过结构化内容进行分享
        Bundle params = new Bundle();
        String title = audioContent.getTitle();
        if ((null != title) && (title.length() > 0)) {
        }
        params.putString("title", title);
        // Example: author "A" and speaker "B" give "(作者:A 声音:B)"; null names appear as "null".
        String summary = "(" + ShareConstants.AUTHOR_LABEL + ":" + audioContent.getAuthorName() + " "
                + ShareConstants.VOICE_LABEL + ":" + audioContent.getSpeakerName() + ")";
        params.putString("summary", summary);
        
        // Unlike the web page path, the jump URL is used as given, without trimming.
        params.putString("targetUrl", audioContent.getJumpUrl());
        // Same thumbnail source and API-level selection as shareWebPage.
        String imageUrl = ShareImageHelper.getInstance(context).getThumbnailPath();
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleAudioShare() share image url = " + imageUrl);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) {
        	params.putString("imageLocalUrl", imageUrl);
        } else {
        	// 优先使用网络图片地址，没有时使用本地缩略图
            if (!TextUtils.isEmpty(audioContent.getThumbnailUrl())) {
            	params.putString("imageUrl", audioContent.getThumbnailUrl());
            } else {
            	params.putString("imageUrl", imageUrl);
            }
        }

        params.putString("appName", appName);// 分享时的应用名称
        params.putInt("req_type", 1);
        
        // 分享到QQ空间
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getComponentKey())) {
            params.putInt("cflag", 1 | extraFlags);
        }
        QQApiManager.getInstance(context, shareChannel.getAppId()).getTencent().shareToQQ(
                (Activity) context, params, new QQAudioListener(this));
    }
    
    @Override
    public void shareLocalImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
        
        // The image path is passed through unchecked, so a null path is stored as null.
        String localImagePath = imageContent.getImagePath();
        
        Bundle params = new Bundle();
        // 分享时的应用名称
        params.putString("appName", appName);
        
        // An image share sets no title, summary or target URL, only the app name, the type and the
        // local path.
        params.putInt("req_type", 5);
        
        // 本地图片位置
        params.putString("imageLocalUrl", localImagePath);
        
        // 分享到QQ空间
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getComponentKey())) {
            // Same flag value as the other methods, with the operands in the other order.
            params.putInt("cflag", extraFlags | 1);
        }
        
        QQApiManager.getInstance(context, shareChannel.getAppId()).getTencent().shareToQQ(
                (Activity) context, params, new QQImageListener(this));
    }
    
    @Override
    public void shareText(Context context, TextContent textContent, ShareChannel shareChannel) {
        // Delegates to the base no-op, so QQ text shares do nothing.
        super.shareText(context, textContent, shareChannel);
    }
    
    @Override
    public void shareVideo(Context context, VideoContent content, ShareChannel shareChannel) {
        // Delegates to the base no-op, so QQ video shares do nothing.
        super.shareVideo(context, content, shareChannel);
    }
    
    @Override
    public String getName() {
        return TAG;
    }
    
}
