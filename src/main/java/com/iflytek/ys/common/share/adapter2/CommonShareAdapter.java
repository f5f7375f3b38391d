/*
 * Fallback adapter that shares through a plain ACTION_SEND intent aimed at the exact activity
 * described by the ShareChannel. Web page and audio content are flattened into one text string,
 * placed in both the standard text extra and the SMS body extra. Image, text and video calls go to
 * the no-op base methods. ShareAdapterManager returns this adapter when no channel-specific class
 * is registered or one cannot be created.
 */
package com.iflytek.ys.common.share.adapter2;

import android.content.Context;
import android.content.Intent;

import com.iflytek.ys.common.share.ShareConstants;
import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;
import com.iflytek.ys.core.log.SdkLog;

public class CommonShareAdapter extends AbstractShareAdapter {
    private static final String TAG = "CommonShareAdapter";
    
    /**
     * 短信内容的Extra键
     */
    public static final String SMS_BODY_EXTRA = "sms_body";
    
    @Override
    public void shareWebPage(Context activity, WebPageContent content, ShareChannel shareChannel) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleWebPageShare() content: " + content + ", activity info :" + shareChannel);
        }
        
        Intent intent = new Intent(Intent.ACTION_SEND);
        
        // The content's title is what gets sent as the shared text here.
        String weburl = content.getTitle();
        intent.putExtra(Intent.EXTRA_TEXT, weburl);
        // Filling sms_body as well lets messaging apps that read that extra prefill the message.
        intent.putExtra(SMS_BODY_EXTRA, weburl);
        intent.setType(shareChannel.getIntentType());
        // Setting the class name makes the intent explicit, so no chooser is shown and only the
        // channel's activity can receive it.
        intent.setClassName(shareChannel.getPackageName(), shareChannel.getClassName());
        startActivitySafely(activity, intent);
        
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleWebPageShare() done");
        }
    }
    
    @Override
    public void shareAudio(Context activity, AudioContent content, ShareChannel shareChannel) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleAudioShare() content: " + content + ", activity info :" + shareChannel);
        }
        
        Intent intent = new Intent(Intent.ACTION_SEND);
        String title = content.getTitle();
        if ((null != title) && (title.length() > 0)) {
        }
        
        // Example: title "Song", author "A", speaker "B" and jump url "u" give "【Song】(作者:A
        // 声音:B)，u"; a null part is appended as the text "null".
        String weburl = "【" + title + "】" + "(" + ShareConstants.AUTHOR_LABEL + ":"
                + content.getAuthorName() + " " + ShareConstants.VOICE_LABEL + ":"
                + content.getSpeakerName() + ")，" + content.getJumpUrl();
        intent.putExtra(Intent.EXTRA_TEXT, weburl);
        intent.putExtra(SMS_BODY_EXTRA, weburl);
        intent.setType(shareChannel.getIntentType());
        intent.setClassName(shareChannel.getPackageName(), shareChannel.getClassName());
        activity.startActivity(intent);
        
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "handleAudioShare() done");
        }
    }
    
    @Override
    public String getName() {
        // Returns the class's log tag as its name.
        return TAG;
    }
    
    @Override
    public void shareLocalImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
    
        // Delegates to the base no-op, so this fallback shares no local image.
        super.shareLocalImage(context, imageContent, shareChannel);
    }
    
    @Override
    public void shareText(Context context, TextContent textContent, ShareChannel shareChannel) {
        super.shareText(context, textContent, shareChannel);
    }
    
    @Override
    public void shareVideo(Context context, VideoContent content, ShareChannel shareChannel) {
        super.shareVideo(context, content, shareChannel);
    }
    
    /**
     * 安全的开启分享界面, 捕获可能出现的异常
     * 
     * @param context
     * @param intent
     */
    private void startActivitySafely(Context context, Intent intent) {
        try {
            // Catches anything startActivity throws, for example when the target activity is not
            // installed, and logs it without gating on SdkLog.isEnabled, so the share quietly does
            // nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            SdkLog.debug(TAG, "start activity fail, detail: " + e);
        }
    }
    
}
